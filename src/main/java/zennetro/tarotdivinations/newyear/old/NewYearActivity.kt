/*
 * Shows a nine-position New Year spread where tapping a face-down view draws a card, saves it for
 * that position through NYShared, and restores saved cards each time the activity starts. Each
 * view's tag decides its state: a null tag means no card has been drawn, and a non-null tag is
 * cast to String and opened in the card description screen. When all nine tags are set and
 * NYShared reports last year's spread as filled, a compare button fades in. Its one-time dialog
 * opens a flow screen that pairs each position's 2023 and 2024 cards. The share menu item also
 * needs all nine tags set.
 */
package zennetro.tarotdivinations.newyear.old

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed

import zennetro.tarotdivinations.CardsDeck
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.cardsdata.CardDescriptionScreen
import zennetro.tarotdivinations.databinding.ActivityNewYearBinding
import zennetro.tarotdivinations.design.repository.cards_back.CardBackRepository
import zennetro.tarotdivinations.flow.FlowDescActivity
import zennetro.tarotdivinations.flow.FlowDescModel
import zennetro.tarotdivinations.newyear.old.data.NYShared
import zennetro.tarotdivinations.styling.StylingHelper
import zennetro.tarotdivinations.utils.fadeIn
import zennetro.tarotdivinations.utils.log
import zennetro.tarotdivinations.utils.StaticMembers
import zennetro.tarotdivinations.utils.share.ShareSpreadHelper
import zennetro.tarotdivinations.utils.showOneTimeDialog

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NewYearActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any other member reads it, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityNewYearBinding

    /**
     * The nine position views, in a fixed order; the click handlers, restore, share and compare
     * checks all iterate this array.
     */
    private lateinit var cards: Array<ImageView>

    private var isCardFilled = false

    lateinit var nyShared: NYShared

    /**
     * Card source for new draws. Cards restored from storage are passed to removeDuplicateCatching
     * on it in initCards.
     */
    private val runesArray = CardsDeck(777)

    /**
     * Item id given to the share entry in onCreateOptionsMenu and matched in
     * onOptionsItemSelected.
     */
    private val menuShareId = 717

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and inflation so the inflated views pick up the
        // current spreads theme.
        setTheme(StylingHelper.getCurrentSpreadsTheme(this))
        super.onCreate(savedInstanceState)
        binding = ActivityNewYearBinding.inflate(layoutInflater)
        setContentView(binding.root)
        nyShared = NYShared(this)
        cards = arrayOf(
            binding.nyCareer,
            binding.nyFinance,
            binding.nyFocus,
            binding.nyHealth,
            binding.nyLove,
            binding.nyOverall,
            binding.nyRelationships,
            binding.nySelfReal,
            binding.nySpiritual
        )
        // Receives the full array, so it runs after all nine bindings are collected.
        CardBackRepository.initCardsBack(cards)
        initCardsClick()
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_close)
        }
    }

    private fun initCardsClick() {
        for (view in cards) {
            view.setOnClickListener {
                // Branches on the view's tag, which is the same test the share, restore and
                // compare checks use for "filled".
                if (it.tag == null) {
                    // Draw a new card and persist it for this position
                    val drawableId = runesArray.getImage()
                    StaticMembers.setImage(view, drawableId)
                    // Saving is a suspend call, so it runs in a coroutine tied to the activity
                    // lifecycle. The button check comes after the save, so it runs once the new
                    // card is stored.
                    lifecycleScope.launch {
                        when (view.id) {
                            R.id.nyCareer -> nyShared.saveCareer(drawableId)
                            R.id.nyFinance -> nyShared.saveFin(drawableId)
                            R.id.nyFocus -> nyShared.saveFocus(drawableId)
                            R.id.nyHealth -> nyShared.saveHealth(drawableId)
                            R.id.nyLove -> nyShared.saveLove(drawableId)
                            R.id.nyOverall -> nyShared.saveOverall(drawableId)
                            R.id.nyRelationships -> nyShared.saveRel(drawableId)
                            R.id.nySelfReal -> nyShared.saveSelf(drawableId)
                            R.id.nySpiritual -> nyShared.saveSpiritual(drawableId)
                        }
                        showReevaluateButtonIfCan()
                    }
                } else {
                    // A filled position opens its description, titled by the view id. The tag must
                    // hold a String here, or the cast throws ClassCastException.
                    CardDescriptionScreen.launch(
                        this, (it.tag as String), getTitleByCardViewId(view)
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the description or flow screens, so restore
        // is guarded inside initCards.
        initCards()
    }

    private fun initCards() {
        lifecycleScope.launch {
            // Restore saved cards unless every position is already filled
            if (cards.all { it.tag != null }) return@launch
            // Each getter returns null for a position that was never saved, and that view is left
            // untouched. Every restored id is also passed to the deck before further draws.
            nyShared.getCareer()?.let {
                StaticMembers.setImage(binding.nyCareer, it)
                runesArray.removeDuplicateCatching(it)
                log("filling car")
            }
            nyShared.getFin()?.let {
                StaticMembers.setImage(binding.nyFinance, it)
                runesArray.removeDuplicateCatching(it)
                log("filling fin")
            }
            nyShared.getFocus()?.let {
                StaticMembers.setImage(binding.nyFocus, it)
                runesArray.removeDuplicateCatching(it)
                log("filling focus")
            }
            nyShared.getHealth()?.let {
                StaticMembers.setImage(binding.nyHealth, it)
                runesArray.removeDuplicateCatching(it)
                log("filling health")
            }
            nyShared.getLove()?.let {
                StaticMembers.setImage(binding.nyLove, it)
                runesArray.removeDuplicateCatching(it)
                log("filling love")
            }
            nyShared.getOverall()?.let {
                StaticMembers.setImage(binding.nyOverall, it)
                runesArray.removeDuplicateCatching(it)
                log("filling overall")
            }
            nyShared.getRel()?.let {
                StaticMembers.setImage(binding.nyRelationships, it)
                runesArray.removeDuplicateCatching(it)
                log("filling rel")
            }
            nyShared.getSelf()?.let {
                StaticMembers.setImage(binding.nySelfReal, it)
                runesArray.removeDuplicateCatching(it)
                log("filling self")
            }
            nyShared.getSpiritual()?.let {
                StaticMembers.setImage(binding.nySpiritual, it)
                runesArray.removeDuplicateCatching(it)
                log("filling spiritual")
            }
            // Waits 300 ms before the button check, so the button appears shortly after the
            // restored cards are set.
            delay(300L)
            showReevaluateButtonIfCan()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Order 100 with SHOW_AS_ACTION_ALWAYS keeps the share icon in the action bar instead of
        // the overflow menu.
        menu?.add(Menu.NONE, menuShareId, 100, R.string.share_menu)?.apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            setIcon(R.drawable.ic_share)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            menuShareId -> {
                // Even one empty position blocks sharing and shows a toast. Only the cards-only
                // container is captured, titled with the New Year title.
                if (cards.any { it.tag == null }) {
                    Toast.makeText(
                        this, getString(R.string.ny_fill_cards), Toast.LENGTH_SHORT
                    ).show()
                } else {
                    ShareSpreadHelper(binding.nyCardsOnlyContainer)
                        .createAndShareCustom(getString(R.string.ny_title))
                }
                return true
            }
            // The up button, which onCreate shows with a close icon, just finishes this activity.
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Needs two conditions: last year's data must be filled and every one of the nine views must
     * have a tag. If either fails, it returns without touching the button.
     */
    suspend fun showReevaluateButtonIfCan() {
        if (nyShared.isLastYearFilled()) {
            if (cards.any { it.tag == null }) return
            // Suspends until the lifecycle is RESUMED and then runs the block, so the button is
            // changed only while the activity is in the foreground.
            lifecycle.withResumed {
                // Fades in only when the button is not yet visible, so repeated calls from clicks
                // and onStart don't replay the animation.
                if (binding.compareButton.visibility != View.VISIBLE) {
                    binding.compareButton.fadeIn {
                        it.visibility = View.VISIBLE
                    }
                }
                // Each call sets a new listener, replacing the previous one.
                binding.compareButton.setOnClickListener {
                    // The message goes through showOneTimeDialog under the key "nyDialog". The
                    // lambda loads the reevaluation data in a coroutine and starts the flow
                    // screen.
                    showOneTimeDialog(
                        getString(R.string.ny_compare_message),
                        "nyDialog",
                        R.style.AlertDialogThemeDark
                    ) {
                        lifecycleScope.launch {
                            val flowItems = nyShared.getReevaluateData().mapToFlowItems()
                            FlowDescActivity.launchFlow(this@NewYearActivity, flowItems)
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns each model into two entries, 2023 first and then 2024, under a year-prefixed position
     * title. For example, three models [Love, Health, Focus] give six items: 2023 Love, 2024 Love,
     * 2023 Health, 2024 Health, 2023 Focus, 2024 Focus. It is a member extension, so it can call
     * getString on the activity.
     */
    fun List<ReevaluateModel>.mapToFlowItems(): List<FlowDescModel> {
        val list = arrayListOf<FlowDescModel>()
        forEach {
            val title2023 = "2023 ${getPositionTitleByReevalType(it.reevalType)}"
            val flowModel2023 = FlowDescModel(title2023, it.card2023)
            val title2024 = "2024 ${getPositionTitleByReevalType(it.reevalType)}"
            val flowModel2024 = FlowDescModel(title2024, it.card2024)
            list.add(flowModel2023)
            list.add(flowModel2024)
        }
        return list
    }

    /**
     * The `when` is used as an expression and has no else branch, so the compiler demands a branch
     * for every ReevalType value. Adding a value means adding its title here.
     */
    private fun getPositionTitleByReevalType(type: ReevalType): String {
        return when (type) {
            ReevalType.Health -> getString(R.string.ny_health)
            ReevalType.Love -> getString(R.string.ny_love)
            ReevalType.Career -> getString(R.string.ny_career)
            ReevalType.Finance -> getString(R.string.finances)
            ReevalType.Rel -> getString(R.string.ny_relationships)
            ReevalType.SelfRel -> getString(R.string.ny_self_realization)
            ReevalType.Spiritual -> getString(R.string.ny_spiritual)
            ReevalType.Focus -> getString(R.string.ny_focus_on)
            ReevalType.Overall -> getString(R.string.ny_overall)
        }
    }

    /**
     * Uses the same string resources as getPositionTitleByReevalType, so a position keeps one
     * title across both screens. A view id not in the nine gives an empty title.
     */
    private fun getTitleByCardViewId(cardImageView: ImageView): String {
        when (cardImageView.id) {
            R.id.nyCareer -> {
                return getString(R.string.ny_career)
            }
            R.id.nyFinance -> {
                return getString(R.string.finances)
            }
            R.id.nyFocus -> {
                return getString(R.string.ny_focus_on)
            }
            R.id.nyHealth -> {
                return getString(R.string.ny_health)
            }
            R.id.nyLove -> {
                return getString(R.string.ny_love)
            }
            R.id.nyOverall -> {
                return getString(R.string.ny_overall)
            }
            R.id.nyRelationships -> {
                return getString(R.string.ny_relationships)
            }
            R.id.nySelfReal -> {
                return getString(R.string.ny_self_realization)
            }
            R.id.nySpiritual -> {
                return getString(R.string.ny_spiritual)
            }
            else -> return ""
        }
    }
}
