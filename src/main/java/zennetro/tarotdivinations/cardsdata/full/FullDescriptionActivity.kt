/*
 * Shows a tarot card's full description as two swipeable tabs, with the card's title from
 * CardsDataDatabase in the toolbar. The card id and a flag for hiding the reversed toolbar action
 * arrive as intent extras set by launch. onCreate wires FullDescriptionAdapter to the ViewPager2
 * and TabLayout, requests an interstitial ad through AdHelper and shows a hint. The loaded ad is
 * kept in interstitialAd, and back presses, including the toolbar close button, show it instead of
 * closing.
 */
package zennetro.tarotdivinations.cardsdata.full

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ironsource.mediationsdk.IronSource

import zennetro.tarotdivination.core.cardsdata.db.CardsDataDatabase
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.cardsdata.CardDescriptionScreen
import zennetro.tarotdivinations.helpers.AdHelper
import zennetro.tarotdivinations.utils.hints.HintHelper

class FullDescriptionActivity : AppCompatActivity() {

    /**
     * Read once on first use; a missing intent or extra falls back to card 1.
     */
    private val cardId: Int by lazy { intent?.getIntExtra(argCardId, 1) ?: 1 }
    /**
     * Menu item id for the reversed action, matched again in onOptionsItemSelected.
     */
    private val reversedMenuId: Int = 12

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_description)
        supportActionBar?.let {
            it.title = CardsDataDatabase.getInstance(this).getCardTitle(cardId)
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_close)
        }
        // The same adapter instance supplies both the pages and the tab titles, so tab labels
        // follow the page order.
        val adapterPagerZ = FullDescriptionAdapter(supportFragmentManager, lifecycle, cardId)
        findViewById<ViewPager2>(R.id.fullDViewPager).adapter = adapterPagerZ
        TabLayoutMediator(
            findViewById<TabLayout>(R.id.fullDTabLayout),
            findViewById<ViewPager2>(R.id.fullDViewPager),
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.text = adapterPagerZ.getTitle(this, position)
            }).attach()

        // The first callback stores the ad that onBackPressed will show; the second closes the
        // activity.
        AdHelper.getSymbolismIntAd(this, {
            interstitialAd = it
        }, { finish() })
        HintHelper.getInstance(this).showAIMeaningHint(this, lifecycleScope)
    }

    private var interstitialAd: InterstitialAd? = null

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The item is added only when the extra is false; launch defaults it to false, so callers
        // must pass true to hide it.
        if (intent?.getBooleanExtra(argHideReversedIcon, false) == false) {
            menu?.add(0, reversedMenuId, 1, "")?.let {
                it.setIcon(R.drawable.ic_reversed)
                it.setTitle(R.string.reversed)
                // 2 is MenuItem.SHOW_AS_ACTION_ALWAYS, which keeps the icon in the toolbar rather
                // than the overflow menu.
                it.setShowAsAction(2)
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == reversedMenuId) {
            // The image key is the card id plus 78, e.g. card 5 opens "img83". This branch does
            // not return true, so the item also reaches super.
            CardDescriptionScreen.launch(this, "img${cardId + 78}", null)
        }
        if (item.itemId == android.R.id.home) {
            // Routing the close icon through onBackPressed makes it follow the same ad logic as
            // the system back key.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // While an ad is held, back shows it and does not call super, so the activity is not
        // closed here.
        if (interstitialAd != null) {
            interstitialAd?.show(this)
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // IronSource is told of resume and pause so it tracks this activity's lifecycle.
        IronSource.onResume(this);
    }

    override fun onPause() {
        super.onPause()
        IronSource.onPause(this);
    }

    companion object {
        private const val argCardId = "argCardId"
        private const val argHideReversedIcon = "argHideReversedIcon"

        /**
         * With hideReversedIcon left false the reversed action is shown; R.anim.new_desc_in
         * animates the entering screen and R.anim.anim_blank the exiting one.
         */
        fun launch(context: Context, cardId: Int, hideReversedIcon: Boolean = false) {
            val intent = Intent(context, FullDescriptionActivity::class.java)
            intent.putExtra(argCardId, cardId)
            intent.putExtra(argHideReversedIcon, hideReversedIcon)
            context.startActivity(
                intent,
                ActivityOptionsCompat
                    .makeCustomAnimation(context, R.anim.new_desc_in, R.anim.anim_blank)
                    .toBundle()
            )
        }
    }
}
