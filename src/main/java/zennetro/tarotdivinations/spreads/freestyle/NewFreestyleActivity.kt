/*
 * Lets the user build a freestyle tarot spread by dragging a blank card onto a container, where
 * each drop draws the next card from cardsDeck and adds it as a RoundedImageView at the drop
 * point. The container's children are the spread's state: the same children are read when saving
 * to the journal, caching, sharing, requesting an AI interpretation and saving instance state.
 * Spreads can also come from history, the journal or a shared file through loadSpread, which
 * clears the container first and marks the result with isFromSaved. The rotation field holds the
 * blank card's current angle, and each newly dropped card takes that angle.
 */
package zennetro.tarotdivinations.spreads.freestyle

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.DragEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ironsource.mediationsdk.IronSource
import com.makeramen.roundedimageview.RoundedImageView
import zennetro.tarotdivination.core.database.models.SpreadTypes
import zennetro.tarotdivination.core.database.models.journal.FreestyleSpreadItem
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.cardsdata.CardDescriptionScreen
import zennetro.tarotdivinations.databinding.ActivityNewFreestyleBinding
import zennetro.tarotdivinations.design.repository.background.BackgroundRepository
import zennetro.tarotdivinations.design.repository.cards_back.CardBackRepository
import zennetro.tarotdivinations.flow.FlowDescModel
import zennetro.tarotdivinations.history.domain.FreestyleHistoryContract
import zennetro.tarotdivinations.interpretation.repository.InterpretationsRepository
import zennetro.tarotdivinations.interpretation.repository.ai.AIAnswerModel
import zennetro.tarotdivinations.interpretation.view.dialogs.request.RequestInterpretationDialog
import zennetro.tarotdivinations.journal.contract.JournalRecordsContract
import zennetro.tarotdivinations.journal.model.JournalLaunchModel
import zennetro.tarotdivinations.journal.model.JournalSpreadType
import zennetro.tarotdivinations.journal.view.edit.NewJournalRecordDialog
import zennetro.tarotdivinations.myspreads.setElevation
import zennetro.tarotdivinations.spreads.freestyle.deck.FreestyleDeck
import zennetro.tarotdivinations.spreads.freestyle.deck.data.DeckSettingsSaver
import zennetro.tarotdivinations.spreads.freestyle.deck.deck_settings.model.DeckSettingsContainer
import zennetro.tarotdivinations.spreads.freestyle.viewmodel.FreestyleViewModel
import zennetro.tarotdivinations.styling.StylingHelper
import zennetro.tarotdivinations.utils.RateHelper
import zennetro.tarotdivinations.utils.SaveInstanceHelper
import zennetro.tarotdivinations.utils.ads.SpreadAdRepository
import zennetro.tarotdivinations.utils.extractInt
import zennetro.tarotdivinations.utils.fadeOut
import zennetro.tarotdivinations.utils.fadeOutIn
import zennetro.tarotdivinations.utils.fsAnimateAppear
import zennetro.tarotdivinations.utils.log
import zennetro.tarotdivinations.utils.setCardByID
import zennetro.tarotdivinations.utils.setupHomeButton
import zennetro.tarotdivinations.utils.share.ShareSpreadHelper
import zennetro.tarotdivinations.utils.sharereading.ShareReadingHelper
import zennetro.tarotdivinations.utils.showAlertDialog
import zennetro.tarotdivinations.utils.toast
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewFreestyleActivity : AppCompatActivity() {

    lateinit var binding: ActivityNewFreestyleBinding
    var deckSettings: DeckSettingsContainer? = null

    private var isFromSaved = false
    private var rotation: Int = 0

    var cardsDeck: FreestyleDeck = FreestyleDeck()
    /**
     * Tapping a placed card opens its description using the "img<id>" tag set in addRune; a view
     * without that tag is ignored.
     */
    private val imageClickListener: View.OnClickListener = View.OnClickListener {
        val tagRune = it.getTag(R.id.tagRune) as? String ?: return@OnClickListener
        CardDescriptionScreen.launch(it.context, tagRune, null)
    }

    private val historyRequest = registerForActivityResult(FreestyleHistoryContract()) {
        if (it != null) loadSpread(it)
    }
    /**
     * Results that are not a FreestyleSpreadItem are ignored.
     */
    private val journalRequest = registerForActivityResult(JournalRecordsContract()) {
        if (it is FreestyleSpreadItem) loadSpread(it)
    }

    val deckSaver by lazy { DeckSettingsSaver(this) }
    private val intAdRepository = SpreadAdRepository()

    val vm: FreestyleViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The background is initialised before super.onCreate, and the spreads theme is applied
        // from its callback.
        BackgroundRepository.initBackground(this) { setTheme(StylingHelper.getCurrentSpreadsTheme(this)) }
        super.onCreate(savedInstanceState)
        binding = ActivityNewFreestyleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupHomeButton()
        // initDeck fills the deck inside a coroutine, so the deck can still be empty right after
        // this call; addRune then returns without adding a card.
        initDeck()
        intAdRepository.requestOnCreate(this)

        // init blank rune click and drag listeners
        binding.fsBlankRune.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                // Drag starts on ACTION_DOWN with a null local state, which tells the container's
                // drag listener that the new card comes from the blank card rather than from an
                // existing one.
                val shadow = DragShadowBuilder(view)
                // startDragAndDrop needs API 24 (N); older devices fall back to startDrag with the
                // same arguments.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(null, shadow, null, 0)
                } else {
                    view.startDrag(null, shadow, null, 0)
                }
            }
            // Returning true consumes every touch on the blank card, not only ACTION_DOWN.
            true
        }
        CardBackRepository.initCardBack(binding.fsBlankRune)

        // init drag listener on container
        binding.fsRunesContainer.setOnDragListener { view, dragEvent ->
            val state = dragEvent.localState
            // Only a long-press drag of a placed card (see addRune) passes the view as local
            // state; for the blank card this is null.
            val containsState = (state as? View)

            // hide the dragged item or the blank rune on drag start
            if (dragEvent.action == DragEvent.ACTION_DRAG_STARTED) {
                // The dragItem tag is set by the long-click handler in addRune, so a non-null tag
                // means an existing card is being moved.
                if (containsState?.getTag(R.id.dragItem) != null) {
                    containsState.invisible()
                } else binding.fsBlankRune.invisible()
            }
            // show the dragged item or the blank rune again when the drag ends without a drop
            if (dragEvent.action == DragEvent.ACTION_DRAG_ENDED && !dragEvent.result) {
                if (containsState?.getTag(R.id.dragItem) != null) {
                    containsState.setTag(R.id.dragItem, null)
                    containsState.visible()
                } else binding.fsBlankRune.visible()
            }
            // move the dragged item or add a new rune on drop
            if (dragEvent.action == DragEvent.ACTION_DROP) {
                // Drop coordinates mark the finger position, so half the blank card's size is
                // subtracted to centre the card there; with a 200-px-wide blank card, a drop at x
                // = 500 puts the card's left edge at 400.
                val xPos = dragEvent.x - binding.fsBlankRune.width / 2
                val yPos = dragEvent.y - binding.fsBlankRune.height / 2

                if (containsState?.getTag(R.id.dragItem) != null) {
                    // previous
                    containsState.setTag(R.id.dragItem, null)
                    containsState.x = xPos
                    containsState.y = yPos
                    containsState.visible()
                }
                // blank rune
                else {
                    // A new card keeps the blank card's current rotation, and its y is moved up if
                    // it would land on the blank card.
                    addRune(xPos, preventOverlapY(xPos, yPos), rotation.toFloat())
                    // Once a card is added by hand, the spread no longer counts as loaded, so
                    // clearing it will cache it.
                    isFromSaved = false
                    binding.textviewDrag.invisible()

                    // The blank card is shown again only while the deck still holds cards, and
                    // posting to the view defers the reset until after this drag event is handled.
                    if (cardsDeck.size() > 0) {
                        binding.fsBlankRune.post {
                            clearRotation()
                            binding.fsBlankRune.visible()
                        }
                    }
                }
            }
            true
        }

        // init rotate button
        binding.fsRotateButton.setOnClickListener {
            rotateBlankRune()
        }

        // listen for interpretation request
        supportFragmentManager.setFragmentResultListener(
            "interpretationRequestKey",
            this
        ) { requestKey, bundle ->
            val result = bundle.getSerializable(requestKey) as? AIAnswerModel?
            result?.let { InterpretationsRepository.launchInterpretationActivity(this, it, binding.fsRunesContainer, null) }
        }
        // restore saved instance
        SaveInstanceHelper.restoreFreestyle(savedInstanceState) {
            // Each restored card keeps its position, rotation and image, and its id is removed
            // from the deck so it cannot be drawn twice.
            addRune(it.x, it.y, it.rotation, it.imageRes)
            it.imageRes?.let { imgRes -> cardsDeck.removeDuplicate(imgRes) }
        }
        // init collapse and open state listener
        NewJournalRecordDialog.injectFragmentListener(this) { journalItem, isCollapse ->
            if (isCollapse) {
                // Collapsing only caches the record in the view model; otherwise the record is
                // saved at once with every card in the container.
                vm.setJournalRecordCache(journalItem)
            } else {
                // save immediately
                val title = journalItem.title
                val descr = journalItem.description
                val spreadItems = binding.fsRunesContainer.getAllChildrens()
                    .map { v -> v.toFreestyleItem() }.toMutableList()
                vm.saveFreestyleRecord(title, descr, spreadItems)
            }
            // Refreshes the collapsed bar after either path so it matches the cached record.
            initCollapsedJournal()
        }
        initCollapsedJournal()

        // deck settings
        binding.fsDeckSettings.setOnClickListener {
            lifecycleScope.launch {
                openDeckSettings(this@NewFreestyleActivity)
            }
        }

        // init ai listener
        binding.fsAiInterpretation.setOnClickListener {
            if (binding.fsRunesContainer.childCount == 0) {
                toast(getString(R.string.no_data_to))
                return@setOnClickListener
            }
            // Each card's "img<id>" tag becomes a description entry with an empty first field for
            // the interpretation request.
            val rootdir: List<String> = binding.fsRunesContainer.getImageViews()
                .map { it.getTag(R.id.tagRune).toString() }
            val descs = rootdir.map { FlowDescModel("", it) }
            RequestInterpretationDialog.getInstance(descs, null, null, true).show(this)
        }
    }

    // Просто добавить новую карту
    fun addRune(posX: Float, posY: Float, rotation: Float = 0f, imageRes: String? = null) {
        // The card gets rounded corners, a tap listener that opens its description, and a long
        // press that starts a move drag with the card itself as local state.
        val image = RoundedImageView(this).apply {
            cornerRadius = 8.px()
            x = posX
            y = posY

            setOnClickListener(imageClickListener)
            setOnLongClickListener {
                // Marks this card so the container's drag listener moves it instead of drawing a
                // new card.
                setTag(R.id.dragItem, true)
                val shadow = View.DragShadowBuilder(it)

                it.startDrag(null, shadow, it, 0)
                true
            }
        }
        // set actual rune
        val idRune = if (imageRes != null) {
            imageRes.extractInt()
        } else cardsDeck.getCard() ?: return
        if (imageRes != null) {
            image.setCardByID(idRune)
            image.rotation = rotation
        } else {
            image.rotation = rotation
            image.setCardByID(idRune)
        }

        // This tag is what the tap listener, the AI request and the share action read back.
        image.setTag(R.id.tagRune, "img$idRune")
        image.setElevation()

        image.onLayout {
            image.onAddRuneLaidOut()
        }

        // If the blank card has not been measured yet, a width of 0 would add a zero-size card, so
        // adding waits for the blank card's layout and uses its size.
        if (binding.fsBlankRune.width != 0 && binding.fsBlankRune.height != 0) {
            binding.fsRunesContainer.addView(image, binding.fsBlankRune.width, binding.fsBlankRune.height)
        } else binding.fsBlankRune.onLayout {
            binding.fsRunesContainer.addView(image, binding.fsBlankRune.width, binding.fsBlankRune.height)
        }

        // The AI interpretation controls fade in with the first card and stay visible until the
        // spread is cleared.
        if (binding.fsAIContainer.visibility != View.VISIBLE) {
            binding.fsAIContainer.fsAnimateAppear { binding.fsAIContainer.visible() }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.freestyle_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Home goes through onBackPressed so the exit ad logic also applies to it.
                onBackPressed()
            }
            R.id.action_save -> {
                openSaveDialog()
                return true
            }
            R.id.action_clear -> {
                // Clearing first passes through the rate helper's dialog; if a collapsed journal
                // record exists, the user must confirm before clearWithJournal runs.
                RateHelper.getInstance(this).showPlayDialog(this) {
                    if (vm.getCollapsedRecord() != null) {
                        showAlertDialog(
                            title = "",
                            message = getString(R.string.error_spread_clear_with_journal),
                            positiveButtonTitle = getString(R.string.clear),
                            buttonCallback = { clearWithJournal(this@NewFreestyleActivity) }
                        )
                    } else clearContainer()
                }
            }
            R.id.action_history -> {
                historyRequest.launch(Unit)
            }
            R.id.action_load -> {
                journalRequest.launch(JournalLaunchModel(JournalSpreadType.FREESTYLE))
            }
            R.id.action_share_freestyle -> {
                if (binding.fsRunesContainer.childCount == 0) {
                    toast(getString(R.string.error_share_no_card))
                    return true
                }
                ShareSpreadHelper(binding.fsRunesContainer, SpreadTypes.FREESTYLE).shareWithSizeIncreaseAndText(
                    lifecycleScope,
                    binding.fsRunesContainer.width,
                    binding.fsRunesContainer.height,
                    binding.fsRunesContainer.getAllChildrens().filterIsInstance<RoundedImageView>(),
                    getString(R.string.freestyle),
                    binding.fsRunesContainer.getAllChildrens().filterIsInstance<RoundedImageView>().map {
                        // Cards without a tag are shared as "img1".
                        val tag = it.getTag(R.id.tagRune) as? String ?: "img1"
                        FlowDescModel("", tag)
                    },
                )
            }

        }
        // Only the save action returns true early; every other item also reaches the superclass.
        return super.onOptionsItemSelected(item)
    }

    private fun rotateBlankRune() {
        // Steps by 45 degrees through 0, 45 … 315, and 315 + 45 = 360 wraps back to 0.
        rotation += 45
        if (rotation >= 360) rotation = 0
        binding.fsBlankRune.rotation = rotation.toFloat()
    }

    private fun clearRotation() {
        rotation = 0
        binding.fsBlankRune.rotation = rotation.toFloat()
    }

    internal fun clearContainer(withAnimation: Boolean = true) {
        // The spread is cached before the views are removed, because saveInCache reads the
        // container's children.
        saveInCache()
        isFromSaved = false
        if (withAnimation) {
            // The cards are removed by fadeOutIn's callback, while the AI controls fade out and
            // are then set to gone.
            binding.fsRunesContainer.fadeOutIn { clearSpread() }
            binding.fsAIContainer.fadeOut { binding.fsAIContainer.gone() }
        } else {
            clearSpread()
            binding.fsAIContainer.gone()
        }
    }

    fun clearSpread() {
        binding.fsRunesContainer.removeAllViews()
        // Reloads the deck so previously drawn cards can be drawn again.
        initDeck()
        binding.fsBlankRune.visible()
    }

    /**
     * The load runs on Dispatchers.Default and switches to Main for each view change; the returned
     * handle comes from invokeOnCompletion, not from the job itself.
     */
    private fun loadSpread(spreadItem: FreestyleSpreadItem, onDone: (() -> Unit)? = null): DisposableHandle = lifecycleScope.launch(Dispatchers.Default) {
        // clear
        withContext(Dispatchers.Main) {
            clearBeforeLoad()
        }
        // Marks the spread as loaded so a later clear does not cache it over the user's own
        // spread.
        isFromSaved = true
        for (item in spreadItem.freestyleRunes) {
            withContext(Dispatchers.Main) {
                addFreestyleItem(item)
            }
            // Blocks this background thread for 37 ms after each card, so cards appear one after
            // another.
            Thread.sleep(37)
        }
    }.invokeOnCompletion {
        // finish loading
        Thread.sleep(300)
        lifecycleScope.launch(Dispatchers.Main) {
            finishLoadSpread(onDone)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful result for this request code carries a shared-spread URI, which is decoded
        // and loaded like a journal or history spread.
        if (requestCode == 737 && resultCode == Activity.RESULT_OK) {
            if (data == null) return
            ShareReadingHelper.decodeSpread(this, data.data, SpreadTypes.FREESTYLE) {
                loadSpread(it as FreestyleSpreadItem)
            }
        }
    }

    private fun saveInCache() {
        // Only a non-empty spread the user built by hand is cached; loaded spreads are skipped.
        if (binding.fsRunesContainer.childCount > 0 && !isFromSaved) {
            val runesCache = binding.fsRunesContainer.getAllChildrens().map { it.toFreestyleItem() }.toMutableList()
            vm.saveFreestyleCache(runesCache)
        }
    }

    private fun initDeck() {
        lifecycleScope.launch {
            // Null settings leave the deck unchanged.
            deckSettings = deckSaver.getDeckSettings()
            deckSettings?.let { cardsDeck.initDeck(it) }
        }
    }

    fun fillDeck() {
        lifecycleScope.launch {
            // Uses the settings already loaded or reads them again, and shows the blank card only
            // if the resulting deck has cards.
            cardsDeck.initSettings(deckSettings ?: deckSaver.getDeckSettings())
            if (cardsDeck.size() > 0) binding.fsBlankRune.visible()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        log("trying to save")
        // Saves every card in the container so onCreate can rebuild them through restoreFreestyle.
        SaveInstanceHelper.saveFreestyle(outState, binding.fsRunesContainer.getAllChildrens())
    }

    override fun onResume() {
        super.onResume()
        // Forwards the activity lifecycle to the IronSource SDK, paired with onPause.
        IronSource.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        IronSource.onPause(this)
    }

    override fun onBackPressed() {
        // The closing ad is shown only when at least one card is placed, and back navigation
        // continues in its callback.
        if (binding.fsRunesContainer.childCount > 0) {
            intAdRepository.showOnClose(this) { super.onBackPressed() }
        } else super.onBackPressed()
    }

    private fun openSaveDialog() {
        if (binding.fsRunesContainer.childCount == 0) {
            toast(getString(R.string.no_data_to))
            return
        }
        // The dialog opens with the cached collapsed record, and then the cache and the collapsed
        // bar are cleared, since the dialog now holds the record.
        NewJournalRecordDialog.show(supportFragmentManager, vm.getCollapsedRecord(), true)
        vm.setJournalRecordCache(null)
        binding.collapsedBottomContainer.gone()
    }

    fun initCollapsedJournal() {
        // With a cached record, the bar shows its title and reopens the save dialog when tapped;
        // without one, the bar is hidden.
        vm.getCollapsedRecord()?.let { record ->
            binding.collapsedJournalText.text = record.title
            binding.collapsedJournalViewsContainer.setOnClickListener {
                openSaveDialog()
            }
            binding.collapsedBottomContainer.visible()
        } ?: binding.collapsedBottomContainer.gone()
    }

    /**
     * Only a drop below topLimit and right of leftLimit, the area around the blank rune, is moved.
     * If 32.px() gives 32 and the blank rune is at y = 1000, topLimit is 968 and the card is placed
     * at y = 936. Otherwise targetY is kept.
     */
    private fun preventOverlapY(targetX: Float, targetY: Float): Float {
        val blankRune = binding.fsBlankRune
        val topLimit = blankRune.y - 32.px()
        val leftLimit = blankRune.x - 32.px()

        var result = targetY
        if (targetY > topLimit && targetX > leftLimit) {
            result = topLimit - 32.px()
        }
        return result
    }

}
