/*
 * Shows one card's description screen. onCreate reads the card id, the header and the mode flags
 * from the launching intent, looks up the card title in CardsDataDatabase, and places a
 * StandardDescriptionFragment in the container. The companion launch overloads write different
 * subsets of those extras, so the overload a caller picks decides the header, the ad and the
 * reversed-button behaviour. In just-view mode an interstitial ad is loaded, back shows it if it
 * has arrived, and the ad's close callback finishes the activity.
 */
package zennetro.tarotdivinations.cardsdata

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.ironsource.mediationsdk.IronSource
import zennetro.tarotdivination.core.cardsdata.db.CardsDataDatabase
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.cardsdata.full.FullDescriptionActivity
import zennetro.tarotdivinations.cardsdata.full.fragments.StandardDescriptionFragment
import zennetro.tarotdivinations.databinding.DescriptionNewBinding
import zennetro.tarotdivinations.design.repository.background.BackgroundRepository
import zennetro.tarotdivinations.helpers.AdHelper
import zennetro.tarotdivinations.spreads.freestyle.visible
import zennetro.tarotdivinations.styling.StylingHelper
import zennetro.tarotdivinations.utils.extractInt

class CardDescriptionScreen : AppCompatActivity() {
    private lateinit var binding: DescriptionNewBinding
    /**
     * Lazy so the intent is read only when first used in onCreate; defaults to "img0" when no card
     * extra was passed.
     */
    private val cardId by lazy { intent.getStringExtra(EXTRA_CARD_NAME) ?: "img0" }

    /**
     * The header prefers the title passed by the caller. Only when none was passed does it show
     * the title looked up from the database, which may itself be null.
     */
    private fun initCardHead(cardHead: String?, cardName: String?) {
        if (cardHead == null)
            binding.cDescHead.text = cardName
        else
            binding.cDescHead.text = cardHead
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and setContentView so that a theme set through the background
        // callback can take effect before the layout is inflated.
        initStartView()
        super.onCreate(savedInstanceState)
        binding = DescriptionNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This numeric id feeds the title lookup, the fragment and the reversed-card arithmetic
        // below.
        val extractedNumberId = cardId.extractInt()

        val cardHead = intent.getStringExtra(EXTRA_CARD_HEAD)
        val cardName = CardsDataDatabase.getInstance(this)
            .getCardTitle(extractedNumberId)
        val justView = intent.getBooleanExtra(EXTRA_JUST_VIEW, false)

        // The fragment is added only on first creation, because after recreation the
        // FragmentManager restores it and replacing would discard the restored one. showCardName
        // is true only when the header holds a caller's title rather than the card name.
        if (savedInstanceState == null)
            supportFragmentManager.beginTransaction().replace(
                R.id.fragmentContainer, StandardDescriptionFragment.getInstance(
                    cardId = extractedNumberId,
                    showCardName = cardHead != null,
                    isAdditional = intent.getBooleanExtra(EXTRA_ADDITIONAL_CARD, false)
                )
            ).commit()

        initCardHead(cardHead, cardName)

        binding.cDescClose.setOnClickListener { onBackPressed() }

        // Just-view mode is set by the learn-tab overload and by the overload taking justView. It
        // loads the ad and, if requested, the reversed button.
        if (justView) {
            // onLoad stores the ad for onBackPressed, and onClose finishes the screen once the ad
            // is dismissed.
            AdHelper.getSymbolismIntAd(
                context = this,
                onLoad = { intAd = it },
                onClose = { finish() }
            )
            if (intent.getBooleanExtra(EXTRA_SHOW_REVERSED, false)) {
                binding.cDescReversed.visible()
                binding.cDescReversed.setOnClickListener {
                    // Subtracts 78 from the current id, e.g. 100 becomes 22.
                    val reversedCardId = extractedNumberId - 78
                    val reversedCardSymbolism =
                        CardsDataDatabase.getInstance(this).getCardSymbolsDescription(reversedCardId)

                    // With symbolism data the full description opens. Otherwise this screen is
                    // reopened through the two-string overload, which sets no just-view flag, so
                    // that copy loads no ad and shows no reversed button.
                    if (reversedCardSymbolism != null)
                        FullDescriptionActivity.launch(this, reversedCardId, hideReversedIcon = false)
                    else launch(this, "img$reversedCardId", null)
                }
            }
        }
    }

    /**
     * Stays null until the ad loads; it is assigned from the onLoad callback in onCreate.
     */
    private var intAd: InterstitialAd? = null

    override fun onBackPressed() =
        if (intent.getBooleanExtra(EXTRA_JUST_VIEW, false) && intAd != null)
            intAd!!.show(this) else finish()

    override fun onResume() {
        super.onResume()
        IronSource.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        IronSource.onPause(this)
    }

    private fun initStartView() {
        BackgroundRepository.initDescriptionBackground(false, this) {
            setTheme(StylingHelper.getCurrentStartTheme(this))
        }
    }


    companion object {
        private const val EXTRA_CARD_NAME = "CARD_NAME"
        private const val EXTRA_SHOW_REVERSED = "SHOW_REVERSED"
        private const val EXTRA_CARD_HEAD = "CARD_HEAD"
        private const val EXTRA_ADDITIONAL_CARD = "EXTRA_ADDITIONAL_CARD"

        private const val EXTRA_JUST_VIEW = "EXTRA_JUST_VIEW"

        /**
         * Sets only the card and header extras, so the screen opens outside just-view mode.
         */
        fun launch(context: Context, cardName: String, title: String?) =
            context.startActivity(
                Intent(context, CardDescriptionScreen::class.java).also {
                    it.putExtra(EXTRA_CARD_NAME, cardName)
                    it.putExtra(EXTRA_CARD_HEAD, title)
                }, ActivityOptionsCompat.makeCustomAnimation(
                    context,
                    R.anim.new_desc_in, R.anim.anim_blank
                ).toBundle()
            )

        /**
         * Adds a daily-journal flag and date to the intent. Unlike the other overloads, date has
         * no default and must always be passed.
         */
        fun launch(
            context: Context, cardName: String, title: String?,
            showDailyButton: Boolean = false, date: Long
        ) =
            context.startActivity(
                Intent(context, CardDescriptionScreen::class.java).also {
                    it.putExtra(EXTRA_CARD_NAME, cardName)
                    it.putExtra(EXTRA_CARD_HEAD, title)
                    it.putExtra(EXTRA_SHOW_DAILY_JOURNAL, showDailyButton)
                    it.putExtra(EXTRA_SHOW_DAILY_JOURNAL_DATE, date)
                }, ActivityOptionsCompat.makeCustomAnimation(
                    context,
                    R.anim.new_desc_in, R.anim.anim_blank
                ).toBundle()
            )
        private const val EXTRA_SHOW_DAILY_JOURNAL = "EXTRA_SHOW_DAILY_JOURNAL"
        private const val EXTRA_SHOW_DAILY_JOURNAL_DATE= "EXTRA_SHOW_DAILY_JOURNAL_DATE"


        /**
         * The my-spreads overload delegates here. justView true turns on the ad and the back
         * handling in onCreate, while the reversed button stays hidden because no show-reversed
         * extra is set.
         */
        fun launch(
            context: Context, cardName: String, title: String?, justView: Boolean = false,
            isAdditionalCard: Boolean = false
        ) =
            context.startActivity(
                Intent(context, CardDescriptionScreen::class.java).also {
                    it.putExtra(EXTRA_CARD_NAME, cardName)
                    it.putExtra(EXTRA_CARD_HEAD, title)
                    it.putExtra(EXTRA_JUST_VIEW, justView)
                    it.putExtra(EXTRA_ADDITIONAL_CARD, isAdditionalCard)
                }, ActivityOptionsCompat.makeCustomAnimation(
                    context,
                    R.anim.new_desc_in, R.anim.anim_blank
                ).toBundle()
            )

        /**
         * Opened from the my-spreads screens; the description itself is the same as from any
         * other spread, only an additional card is marked as such.
         */
        fun launch(
            context: Context, cardName: String, title: String?, isAdditional: Boolean = false,
            isShowSpread: Boolean = false, isLaunchedFromMySpreadsScreen: Boolean = false
        ) = launch(context, cardName, title, justView = false, isAdditionalCard = isAdditional)

        /**
         * No title is passed, so the header always comes from the database title. The learn tab
         * opens its cards this way, just to view them, so showReversed can show the reversed button.
         */
        fun launch(context: Context, cardId: String, showReversed: Boolean) =
            context.startActivity(
                Intent(context, CardDescriptionScreen::class.java).also {
                    it.putExtra(EXTRA_CARD_NAME, cardId)
                    it.putExtra(EXTRA_JUST_VIEW, true)
                    it.putExtra(EXTRA_SHOW_REVERSED, showReversed)
                }, ActivityOptionsCompat.makeCustomAnimation(
                    context,
                    R.anim.new_desc_in, R.anim.anim_blank
                ).toBundle()
            )
    }

}
