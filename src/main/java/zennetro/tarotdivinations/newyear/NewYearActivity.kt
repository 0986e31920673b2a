/*
 * Runs a New Year spread of nine card slots. Tapping an empty slot takes an image from runesArray,
 * shows it, and saves it through NYShared under that slot's topic. Tapping a filled slot opens its
 * description. On every start, saved images are put back on their slots and each is passed to
 * runesArray.removeDublicate. The share item only acts once every slot has a tag, and onCreate
 * must set up nyShared and cards before onStart and any click use them.
 */
package zennetro.tarotdivinations.newyear

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.RunesArray
import zennetro.tarotdivinations.cardsdata.CardDescriptionScreen
import zennetro.tarotdivinations.utils.StaticMembers
import zennetro.tarotdivinations.utils.share.ShareSpreadHelper

class NewYearActivity : AppCompatActivity() {

    /**
     * The nine slot views in fixed order, assigned in onCreate. The click handlers and the share
     * check both read this array.
     */
    private lateinit var cards: Array<ImageView>
    /**
     * A single instance serves the whole activity, so draws and the removals done in initCards act
     * on the same object.
     */
    private val runesArray = RunesArray(777)
    private var isCardFilled = false
    private lateinit var nyShared: NYShared
    /**
     * Used both when adding the share item and when matching it in onOptionsItemSelected, so both
     * sides see the same value.
     */
    private val menuShareId = 717

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_year)
        // Built before the click listeners and before onStart, because both read and write through
        // it.
        this.nyShared = NYShared(this)

        cards = arrayOf(
                findViewById(R.id.nyCareer),
                findViewById(R.id.nyFinance),
                findViewById(R.id.nyFocus),
                findViewById(R.id.nyHealth),
                findViewById(R.id.nyLove),
                findViewById(R.id.nyOverall),
                findViewById(R.id.nyRelationships),
                findViewById(R.id.nySelfReal),
                findViewById(R.id.nySpiritual)
        )

        initCardsClick()
    }

    private fun initCardsClick() {
        cards.forEach { view ->
            view.setOnClickListener { v ->
                val tag = v.tag
                // A card without a tag has not been drawn yet
                if (tag == null) {
                    // Read once so the image that is shown and the image that is saved are the
                    // same value.
                    val image = runesArray.image
                    StaticMembers.setImage(view, image)
                    // Maps the slot's view id to its save method. A new slot needs an entry in
                    // cards and a branch here, or its drawn image is shown but not saved.
                    when (view.id) {
                        R.id.nyCareer -> nyShared.saveCareer(image)
                        R.id.nyFinance -> nyShared.saveFin(image)
                        R.id.nyFocus -> nyShared.saveFocus(image)
                        R.id.nyHealth -> nyShared.saveHealth(image)
                        R.id.nyLove -> nyShared.saveLove(image)
                        R.id.nyOverall -> nyShared.saveOverall(image)
                        R.id.nyRelationships -> nyShared.saveRel(image)
                        R.id.nySelfReal -> nyShared.saveSelf(image)
                        R.id.nySpiritual -> nyShared.saveSpiritual(image)
                    }
                } else {
                    // The tag is cast to String, so a tag of any other type throws
                    // ClassCastException here.
                    CardDescriptionScreen.launch(this, tag as String, null)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including when returning from the description screen, so the
        // restore repeats each time.
        initCards()
    }

    /**
     * Each getter may return null. In that case the slot is left untouched and keeps no tag from
     * this method.
     */
    private fun initCards() {
        nyShared.getCareer()?.let {
            StaticMembers.setImage(findViewById(R.id.nyCareer), it)
            try {
                // Each slot has its own try block, so an exception for one image is printed and
                // the remaining slots are still restored.
                runesArray.removeDublicate(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        nyShared.getFin()?.let {
            StaticMembers.setImage(findViewById(R.id.nyFinance), it)
            try {
                runesArray.removeDublicate(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        nyShared.getFocus()?.let {
            StaticMembers.setImage(findViewById(R.id.nyFocus), it)
            try {
                runesArray.removeDublicate(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        nyShared.getHealth()?.let {
            StaticMembers.setImage(findViewById(R.id.nyHealth), it)
            try {
                runesArray.removeDublicate(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        nyShared.getLove()?.let {
            StaticMembers.setImage(findViewById(R.id.nyLove), it)
            try {
                runesArray.removeDublicate(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        nyShared.getOverall()?.let {
            StaticMembers.setImage(findViewById(R.id.nyOverall), it)
            try {
                runesArray.removeDublicate(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        nyShared.getRel()?.let {
            StaticMembers.setImage(findViewById(R.id.nyRelationships), it)
            try {
                runesArray.removeDublicate(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        nyShared.getSelf()?.let {
            StaticMembers.setImage(findViewById(R.id.nySelfReal), it)
            try {
                runesArray.removeDublicate(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        nyShared.getSpiritual()?.let {
            StaticMembers.setImage(findViewById(R.id.nySpiritual), it)
            try {
                runesArray.removeDublicate(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Adds the item with order 100 and always shows it as an action icon.
        menu?.add(Menu.NONE, menuShareId, 100, R.string.share_menu)
                ?.apply {
                    setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    setIcon(R.drawable.ic_share)
                }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == menuShareId) {
            // Sharing needs all nine tags to be non-null. For example, with eight cards drawn and
            // one empty, only the toast appears.
            if (cards.any { it.tag == null }) {
                Toast.makeText(this, getString(R.string.ny_fill_cards), Toast.LENGTH_SHORT).show()
            } else {
                val container = findViewById<LinearLayout>(R.id.nyCardsContainer)
                ShareSpreadHelper(container)
                        .createAndShareCustom(getString(R.string.ny_share_label))
            }
            true
        } else {
            // Any other item falls back to the default handling.
            super.onOptionsItemSelected(item)
        }
    }
}
