/*
 * Shows one user-defined spread as a grid of card slots and lets the user fill, inspect, share,
 * save and interpret it. Slot views are built from the spread model's stored positions and go into
 * a main container, or into an additional container when linked to a parent slot. Each view
 * carries tags that every method reads back: tagRune for the placed card, tagArcanaType for the
 * allowed arcana and tagDescription for the position title. Cards come from a random draw
 * animation, from the picker dialog, from history or journal results, or from saved instance
 * state. Once every slot has a rune tag, isSpreadFilled flips, the bottom buttons slide in and the
 * filled spread is written to history.
 */
package zennetro.tarotdivinations.myspreads.show

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.get
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.makeramen.roundedimageview.RoundedImageView
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.CardsArray
import zennetro.tarotdivinations.cardsdata.CardDescriptionScreen
import zennetro.tarotdivinations.cardselect.CardSelectDialog
import zennetro.tarotdivinations.databinding.MySpreadShowBinding
import zennetro.tarotdivinations.design.repository.background.BackgroundRepository
import zennetro.tarotdivinations.design.repository.cards_back.CardBackRepository
import zennetro.tarotdivinations.flow.FlowDescActivity
import zennetro.tarotdivinations.flow.FlowDescModel
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.history.domain.MySpreadHistoryContract
import zennetro.tarotdivinations.interpretation.repository.InterpretationsRepository
import zennetro.tarotdivinations.interpretation.repository.ai.AIAnswerModel
import zennetro.tarotdivinations.interpretation.view.dialogs.request.RequestInterpretationDialog
import zennetro.tarotdivinations.journal.contract.JournalRecordsContract
import zennetro.tarotdivinations.journal.model.JournalLaunchModel
import zennetro.tarotdivinations.journal.model.JournalSpreadType
import zennetro.tarotdivinations.journal.view.edit.NewJournalRecordDialog
import zennetro.tarotdivinations.myspreads.MySpreadRepository
import zennetro.tarotdivinations.myspreads.cardDescription
import zennetro.tarotdivinations.myspreads.currentCardHeight
import zennetro.tarotdivinations.myspreads.currentCardWidth
import zennetro.tarotdivinations.myspreads.setBlankElevation
import zennetro.tarotdivinations.myspreads.toArcanaTypeId
import zennetro.tarotdivinations.myspreads.show.dialogs.description.ShowDescriptionDialog
import zennetro.tarotdivinations.myspreads.show.dialogs.layout.CardsLayoutStyleDialog
import zennetro.tarotdivinations.myspreads.show.features.AdditionalCardRepository
import zennetro.tarotdivinations.myspreads.show.features.ReadingResultDialog
import zennetro.tarotdivinations.poscalc.PositionCalculation
import zennetro.tarotdivinations.spreads.freestyle.cropEmptyPixels
import zennetro.tarotdivinations.spreads.freestyle.getAllChildrens
import zennetro.tarotdivinations.spreads.freestyle.getImageViews
import zennetro.tarotdivinations.spreads.freestyle.getRoundedImageViews
import zennetro.tarotdivinations.spreads.freestyle.gone
import zennetro.tarotdivinations.spreads.freestyle.invisible
import zennetro.tarotdivinations.spreads.freestyle.onLayout
import zennetro.tarotdivinations.spreads.freestyle.px
import zennetro.tarotdivinations.spreads.freestyle.toBitmap
import zennetro.tarotdivinations.spreads.freestyle.visible
import zennetro.tarotdivinations.styling.StylingHelper
import zennetro.tarotdivinations.utils.HapticFeedbackHelper
import zennetro.tarotdivinations.utils.RateHelper
import zennetro.tarotdivinations.utils.SaveInstanceHelper
import zennetro.tarotdivinations.utils.ads.SpreadAdRepository
import zennetro.tarotdivinations.utils.fadeInWithCallback
import zennetro.tarotdivinations.utils.flipHorizontally
import zennetro.tarotdivinations.utils.hints.HintHelper
import zennetro.tarotdivinations.utils.remote_config.FRemoteConfigsRepository
import zennetro.tarotdivinations.utils.share.ShareSpreadHelper
import zennetro.tarotdivination.core.database.models.MSCardArcanaType
import zennetro.tarotdivination.core.database.models.SpreadTypes
import zennetro.tarotdivination.core.database.models.journal.MySpreadModel
import zennetro.tarotdivination.core.database.models.journal.MySpreadPlaceItem
import zennetro.tarotdivination.core.database.models.journal.MySpreadResultModel
import zennetro.tarotdivination.core.database.toMySpreadItem
import zennetro.tarotdivinations.utils.toListMySpreadsResult
import zennetro.tarotdivinations.utils.log
import zennetro.tarotdivinations.utils.setCardByID
import zennetro.tarotdivinations.utils.showAlertDialog
import zennetro.tarotdivinations.utils.showReadingNotFilledMessage
import zennetro.tarotdivinations.utils.toast
import zennetro.tarotdivinations.utils.getScreenHeight
import zennetro.tarotdivinations.utils.getScreenWidth
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import td.cardanimations.repository.CardAnimationsRepository

class ShowSpreadActivity : AppCompatActivity() {

    lateinit var binding: MySpreadShowBinding
    /**
     * Becomes true only once every slot carries a rune tag. The fill button and the slot tap
     * handlers read it to choose between filling cards and opening the description flow.
     */
    var isSpreadFilled: Boolean = false

    /**
     * Deck that random draws come from. Placed cards are removed from it so they are not drawn
     * twice, and changeInterface builds a fresh deck whenever the spread is no longer filled.
     */
    private lateinit var pickPocketArray: CardsArray
    lateinit var spreadItem: MySpreadModel
    // here we're calculating current card width and height to build correct layout for current configuration
    internal val itemWidth by lazy { currentCardWidth }
    /**
     * Both lazy sizes are read on first use and then reused as the width and height of every slot
     * view.
     */
    internal val itemHeight by lazy { currentCardHeight }
    /**
     * Holds the collapsed journal record cache, which survives configuration changes because it
     * lives in the view model.
     */
    internal val vm: ShowSpreadVM by viewModels()
    /**
     * Requested in onCreate and shown by openFlow before the description flow starts.
     */
    private val interstitialAd = SpreadAdRepository()

    /**
     * A non-null history result replaces every slot with the stored items and marks the spread
     * filled. A null result (nothing chosen) leaves the screen untouched.
     */
    private val historyRequest = registerForActivityResult(MySpreadHistoryContract()) {
        if (it != null) {
            binding.msShowContainer.removeAllViews()
            fillSpreadPlaces(it.items.map { item -> item.toMySpreadItem() })
            initClearInterface()
            isSpreadFilled = true
        }
    }
    /**
     * Only a MySpreadResultModel result clears the slots. Loading runs in a coroutine because
     * loadJournalRecord is suspending.
     */
    private val journalRequest = registerForActivityResult(JournalRecordsContract()) {
        if (it is MySpreadResultModel) {
            binding.msShowContainer.removeAllViews()
            lifecycleScope.launch {
                loadJournalRecord(it)
            }
        }
    }

    /**
     * Reading mode hides the fill button and the hint and shows the AI button. Slot taps open the
     * flow directly, blank elevation and random tilt are skipped, and a different menu is
     * inflated.
     */
    private val isReading by lazy { intent?.getBooleanExtra(ARG_IS_READING, false) ?: false }
    /**
     * Set only by launchWithQuestion, so it is null when the screen comes from launch. It is
     * passed to the AI dialog and to new custom journal records.
     */
    private val question by lazy { intent.getStringExtra(ARG_QUESTION) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is chosen inside this callback, which sits ahead of super.onCreate and the
        // inflation below, so the spread theme can apply to the inflated views.
        BackgroundRepository.initBackground(this){
            setTheme(StylingHelper.getCurrentSpreadsTheme(this))
        }
        super.onCreate(savedInstanceState)

        binding = MySpreadShowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        pickPocketArray = CardsArray(this)
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
        // Any extra that is not a MySpreadModel, including a missing one, triggers the load error
        // toast and finish.
        intent.getSerializableExtra(ARG_SPREAD_MODEL).let {
            if (it is MySpreadModel) spreadItem = it
            else {
                toast(getString(R.string.error_my_spread_load))
                finish()
            }
        }

        initCollapsedJournal()

        lifecycleScope.launch {
            // The layout style dialog is awaited first. Its Boolean result decides whether slots
            // appear one at a time, with a 40 ms gap and a fade. The saved bundle is handed on so
            // restored cards are written only after the slots exist.
            CardsLayoutStyleDialog(spreadItem).showIfNeeded(this@ShowSpreadActivity).let {
                fillSpreadPlaces(oneByOne = it, savedState = savedInstanceState)
            }
        }
        supportActionBar?.title = spreadItem.title

        // The AI answer is stored in the bundle under the same string as the request key. The
        // spread title goes along only when every position has a title; otherwise null is passed.
        supportFragmentManager.setFragmentResultListener("interpretationRequestKey", this) { requestKey, bundle ->
            val item = bundle.getSerializable(requestKey) as? AIAnswerModel
            if (item != null) {
                val flowiItems = getFlowItems(true)
                val title =
                    if (flowiItems.all { it.positionTitle != null }) spreadItem.title
                    else null
                InterpretationsRepository.launchInterpretationActivity(
                    this, item, binding.allCardsContainer, title
                )
            }
        }

        binding.aiInterpretationButton.setOnClickListener { openAIDialog() }
        binding.shareButton.setOnClickListener {
            // Sharing needs every main slot to carry a rune tag; a partly filled spread gets the
            // not-filled message instead.
            if (binding.msShowContainer.getImageViews()
                    .all { it.getTag(R.id.tagRune) != null }
            ) shareSpread()
            else showReadingNotFilledMessage()
        }
        binding.saveButton.setOnClickListener { openSaveDialog() }

        // ui
        if (isReading) {
            binding.msShowButton.invisible()
            binding.hintMessage.invisible()
            showAIButtonForReading()
        }
        // Once filled, the button opens the flow. Otherwise the card picker is used only when the
        // picker is enabled and no slot is restricted to MINOR or MAJOR; all other cases fall
        // through to a random draw. For example, a spread with one MAJOR slot always uses the
        // random draw, even with the picker enabled.
        binding.msShowButton.setOnClickListener {
            if (isSpreadFilled) openFlow()
            else {
                if (!SharedHelper.isDisableCardsPicker(this) && spreadItem.items
                        .all { it.arcanaType != MSCardArcanaType.MINOR && it.arcanaType != MSCardArcanaType.MAJOR }
                ) {
                    CardSelectDialog.show(
                        supportFragmentManager, binding.msShowContainer.getImageViews()
                    )
                } else {
                    binding.msShowButton.text = getString(R.string.description_flow)
                    fillCards()
                }
            }
        }
        interstitialAd.requestOnCreate(this)

        // show counter if enabled
        initCounter()

        // An edited record is only cached in the view model. A new record shows the rate prompt
        // and is saved. In both cases the collapsed journal bar is refreshed afterwards.
        NewJournalRecordDialog.injectFragmentListener(this) { record, isEdit ->
            if (isEdit) vm.setJournalRecordCache(record)
            else {
                RateHelper.getInstance(this).showPlayDialog(this)
                lifecycleScope.launch {
                    saveJournalRecord(record)
                }
            }
            initCollapsedJournal()
        }

        // check if cards arangement is proper
        lifecycleScope.launch {

            // Compares the arcana the spread requires with the arcana the user has enabled,
            // reading the two settings on the IO dispatcher. Because of the else-if, at most one
            // conflict alert appears, and the minor-arcana conflict is checked first.
            val containsMinor =
                spreadItem.items.any { it.arcanaType == MSCardArcanaType.MINOR }
            val containsMajor =
                spreadItem.items.any { it.arcanaType == MSCardArcanaType.MAJOR }
            val isMinorArcanaOnly =
                withContext(Dispatchers.IO) { isOnlyMinorArcanaEnabled() }
            val isMajorArcanaOnly =
                withContext(Dispatchers.IO) { isOnlyMajorArcanaEnabled() }

            if (containsMinor && isMajorArcanaOnly) {
                this@ShowSpreadActivity.showAlertDialog(
                    getString(R.string.error_spread_contains_minor),
                    getString(R.string.error_spread_contains_minor_message),
                    buttonCallback = { onMinorArcanaAlertConfirmed(this@ShowSpreadActivity) }
                )
            } else if (containsMajor && isMinorArcanaOnly) {
                this@ShowSpreadActivity.showAlertDialog(
                    getString(R.string.error_spread_contains_major),
                    getString(R.string.error_spread_contains_major_message),
                    buttonCallback = { onMajorArcanaAlertConfirmed(this@ShowSpreadActivity) }
                )
            }
        }

        // If the spread was loaded from a saved record, the slots are rebuilt and the bottom
        // buttons hidden first, and the saved marker is cleared. Empty slots are then filled in
        // child order from the picked list.
        CardSelectDialog.injectCardsListener(this) { cards ->
            if (binding.msShowButton.getTag(R.id.isLoadedFromSaved) != null) {
                binding.msShowContainer.removeAllViews()
                fillSpreadPlaces()
                translateFlowOut()
                binding.msShowButton.setTag(R.id.isLoadedFromSaved, null)
            }
            val cardsToFill = binding.msShowContainer.getAllChildrens()
                .filterIsInstance(ImageView::class.java)
                .filter { it.getTag(R.id.tagRune) == null }
            // Picked cards are applied only if there are at least as many as empty slots. With 3
            // empty slots and 5 picked cards, the first three are used; with 2 picked cards,
            // nothing changes.
            if (cardsToFill.size <= cards.size) {
                cardsToFill.forEachIndexed { index, view ->
                    val cardId = cards[index]
                    view.setCardByID(cardId)
                    view.setTag(R.id.tagRune, "img$cardId")
                    // The rune tag keeps the raw id, but removal from the deck uses the id reduced
                    // by 78 when it is above 78. For example, id 80 removes "img2".
                    pickPocketArray.removeDublicate("img${if (cardId > 78) cardId - 78 else cardId}")
                }
                isSpreadFilled = true
                changeInterface()
            }
        }

        HintHelper.getInstance(this).showAdditionalCardHint(this, lifecycleScope)
        // Logs the computed card size against the screen size, which fillSpreadPlaces uses to
        // place every slot.
        log("Card width: $itemWidth, height: $itemHeight" +
                ", screen width: ${getScreenWidth()}" +
                ", height: ${getScreenHeight()}")
    }

    private fun openAIDialog() {
        // Includes additional cards, because forAiReading is set and so the early return in
        // getFlowItems is skipped.
        val flowiItems = getFlowItems(true, forAiReading = true)
        // titles must be set either for all positions or for none of them
        if (flowiItems.all { it.positionTitle == null }
            || flowiItems.all { it.positionTitle != null }
        ) {
            // Reached when titles are all present or all absent. The spread title is sent only in
            // the all-present case. A spread where 2 of 3 positions have titles gets the no-titles
            // alert instead.
            val title =
                if (flowiItems.all { it.positionTitle != null }) spreadItem.title
                else null
            RequestInterpretationDialog
                .getInstance(flowiItems, title, question)
                .show(this)
        } else {
            showAlertDialog(getString(R.string.error_myspread_ai_no_titles))
        }
    }

    private fun clearCards() {
        // Additional cards are removed at once. The main slot views are collected before the
        // coroutine starts, so animateClearCards works on that exact set.
        binding.msAdditionalContainer.removeAllViews()
        val cardsToClear = binding.msShowContainer.getImageViews()
        // show rate prompt & clear
        RateHelper.getInstance(this).showPlayDialog(this)
        lifecycleScope.launch {
            animateClearCards(cardsToClear)
        }
    }

    private fun fillCards() {
        // reset places if the spread was loaded from saved
        val placesJob = if (binding.msShowButton.getTag(R.id.isLoadedFromSaved) != null) {
            binding.msShowContainer.removeAllViews()
            fillSpreadPlaces().also { translateFlowOut() }
        } else null
        // Vibrate feedback
        if (!SharedHelper.isHapticDisabled(this))
            HapticFeedbackHelper.getInstance(this).vibrateLong()
        // START FILLING EACH CARD
        lifecycleScope.launch {
            // Waiting on the rebuild job means getImageViews sees the new slots and not the
            // removed ones.
            placesJob?.join()
            val cardsToFill = binding.msShowContainer.getImageViews()
            animateFillCards(cardsToFill)
        }
    }

    // PUT CARD TO EACH POSITION DEFINED BY USER
    // SETUP ADAPTIVE MARGINS
    // SETUP CALCULATED SIZES OF THE SPREAD
    internal fun fillSpreadPlaces(
        spreadItems: List<MySpreadPlaceItem>? = null,
        isPortraitSaved: Boolean? = null,
        oneByOne: Boolean = false,
        savedState: Bundle? = null
    ) = lifecycleScope.launch {

        // Runs inside lifecycleScope.launch, so callers get back a Job and the slots exist only
        // once that Job completes. fillCards relies on this by joining it.
        val spreadWidth = spreadItem.width
        val spreadHeight = spreadItem.height
        val isPortrait = spreadItem.isPortrait
        val screenWidth = getScreenWidth()
        val screenHeight = getScreenHeight()
        val positionCalc =
            PositionCalculation(spreadWidth, spreadHeight, isPortrait, screenWidth, screenHeight)

        // History results pass their own item list; every other caller uses the items stored in
        // spreadItem.
        val list = spreadItems ?: spreadItem.items
        // The horizontal and vertical offsets are computed on the Default dispatcher and added to
        // every slot's position.
        val centeredLeft = withContext(Dispatchers.Default) {
            calculateOffsetX(list, positionCalc)
        }
        var centeredTop = withContext(Dispatchers.Default) {
            calculateOffsetY(list, positionCalc)
        }
        val headerPadding = 32.px()
        // The header padding is removed only when the top offset is larger, so the offset never
        // goes negative. An offset of 100 with a padding of 84 becomes 16, while an offset of 60
        // is left as it is.
        if (headerPadding < centeredTop) centeredTop -= headerPadding

        val spreadStyle = withContext(Dispatchers.IO) { isMessyStyle() }

        list.forEach {
            // A spread counts as predefined when previewPath is non-null and blank. That flag,
            // together with the messy style, enables the random tilt in addPlaceItem.
            val view = addPlaceItem(
                it,
                positionCalc,
                centeredLeft,
                centeredTop,
                spreadItem.previewPath?.isBlank() == true,
                spreadStyle,
                oneByOne
            )
            // An additional card is tagged with the index of its parent slot, and that parent is
            // flagged as having an addition. An index past the children of msShowContainer makes
            // get throw; the exception is caught and printed, and the loop continues.
            if (it.additionalFor != null) {
                AdditionalCardRepository.setAdditionalTagFor(view, it.additionalFor!!)
                try {
                    AdditionalCardRepository.setHasAdditionalTag(binding.msShowContainer[it.additionalFor!!])
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
            }
            // Staggers the slots, so ten slots take about 400 ms to appear.
            if (oneByOne) delay(40)
        }

        // Restore runs last because it writes cards into the slot views added above.
        savedState?.let {
            restoreSpread(it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        // SHOW SPREAD DESC
        if (item.itemId == R.id.mySpreadDescAction) {
            if (!spreadItem.description.isNullOrBlank()
                || spreadItem.items.any { it.title != null }
            ) {
                ShowDescriptionDialog(this, spreadItem).show()
            } else {
                toast(getString(R.string.error_my_spread_no_desc))
            }
        }
        if (item.itemId == R.id.mySpreadShareAction) {
            shareSpread()
            return true
        }
        // A spread without an _id asks the journal for records under -1.
        if (item.itemId == R.id.mySpreadLoadAction)
            journalRequest.launch(
                JournalLaunchModel(
                    JournalSpreadType.MYSPREAD, spreadItem._id ?: -1
                )
            )
        if (item.itemId == R.id.mySpreadHistoryAction) {
            // History opens only for a spread that has an _id.
            spreadItem._id?.let { historyRequest.launch(it) }
        }
        // Matches the id of the clear-counter item that onCreateOptionsMenu adds when the counter
        // is enabled.
        if (item.itemId == Menu.FIRST + 11) {
            clearCounter()
        }
        if (item.itemId == R.id.mysSpreadClearSpread) {
            // clearSpread drops the cached journal record, so a pending record first needs the
            // user to confirm.
            if (vm.getCollapsedRecord() != null) {
                // warning!
                showAlertDialog(
                    "",
                    getString(R.string.error_spread_clear_with_journal),
                    getString(R.string.clear),
                    buttonCallback = { clearSpread() }
                )
            } else clearSpread()
        }

        // Only the share branch returns true directly; every other branch, handled or not, falls
        // through to the superclass.
        return super.onOptionsItemSelected(item)
    }

    private fun addPlaceItem(
        item: MySpreadPlaceItem,
        posCalc: PositionCalculation,
        centeredLeft: Float = 0f,
        centeredTop: Float = 0f,
        isPredefined: Boolean = false,
        isMessyStyle: Boolean = true,
        oneByOne: Boolean = false
    ): View {
        // Builds one slot view. It is positioned absolutely from the stored coordinates plus the
        // centering offsets, and carries the arcana, description and rune tags that the rest of
        // the screen reads.
        val currentCard = RoundedImageView(this)
            .apply {
                cornerRadius = 6.px()
                scaleType = ImageView.ScaleType.FIT_XY
                x = posCalc.getPosX(item.posX) + centeredLeft
                y = posCalc.getPosY(item.posY) + centeredTop
                setTag(R.id.tagArcanaType, item.arcanaType?.type)
                CardBackRepository.initCardBack(this) // set skin
                // set start elevation
                onLayout {
                    // Blank elevation is applied after layout, and never in reading mode.
                    if (!isReading) setBlankElevation()
                }
                // set view tag as description
                setTag(R.id.tagDescription, item.title)
                // set image and rune tag if the place already has a card
                if (item.cardId != 0) {
                    log("adding cardId: ${item.cardId}")
                    setCardByID(item.cardId)
                    this.setTag(R.id.tagRune, "img${item.cardId}")
                }
                // make item clickable
                if (isReading) {
                    // In reading mode every tap opens the flow at this slot's index among the main
                    // slot views.
                    setOnClickListener {
                        openFlow(binding.msShowContainer.getImageViews().indexOf(this), false)
                    }
                } else {
                    setOnClickListener {
                        // An empty slot draws a card. A filled slot in a complete spread opens the
                        // flow: an additional card uses its parent link (0 if missing) and a main
                        // slot uses its own index. A filled slot in an incomplete spread opens the
                        // single card description.
                        if (getTag(R.id.tagRune) == null) fillItem(this as ImageView)
                        else if (isSpreadFilled) {
                            if (item.additionalFor != null) {
                                val currentAddition = AdditionalCardRepository.getAdditionalTagLink(this)
                                openFlow(currentAddition ?: 0, true)
                            } else {
                                openFlow(
                                    binding.msShowContainer.getImageViews().indexOf(this),
                                    false
                                )
                            }
                        }
                        else {
                            val rune = getTag(R.id.tagRune) as String
                            val description = getTag(R.id.tagDescription) as? String
                            CardDescriptionScreen.launch(
                                this@ShowSpreadActivity,
                                rune,
                                description,
                                isAdditionalCard = item.additionalFor != null,
                            )
                        }
                    }
                    setOnLongClickListener {
                        // The card menu opens only on filled slots. The listener always returns
                        // true, so a long press never also triggers the tap.
                        if (this.getTag(R.id.tagRune) != null) {
                            AdditionalCardRepository.showCardMenu(
                                binding.msAdditionalContainer,
                                this,
                                binding.msShowContainer.indexOfChild(this),
                                pickPocketArray,
                                { onCardMenuFirstAction(this@ShowSpreadActivity) },
                                { onCardMenuSecondAction(this@ShowSpreadActivity, it) }
                            )
                        }
                        true
                    }
                }
                // make some visual randomness if style is messy && spread is predefined
                rotation = item.rotation.toFloat()
                if (!isReading && isPredefined && isMessyStyle) {
                    val angleDegree = Random.nextInt(1, 3)
                    rotation += if (Random.nextBoolean()) -angleDegree else angleDegree
                }
            }
        // add to view
        if (item.additionalFor != null)
            binding.msAdditionalContainer.addView(
                currentCard,
                itemWidth.toInt(),
                itemHeight.toInt()
            )
        else {
            binding.msShowContainer.addView(
                currentCard,
                itemWidth.toInt(),
                itemHeight.toInt()
            )
            if (oneByOne) currentCard.fadeInWithCallback()
        }

        return currentCard
    }

    internal fun fillItem(imageView: ImageView, singleCard: Boolean = true) {
        // Slots that already hold a card are left alone.
        if (imageView.getTag(R.id.tagRune) != null) return
        // pick the card from the stack of the selected arcana type
        // or from the whole deck
        val arcanaType = imageView.getTag(R.id.tagArcanaType)?.toArcanaTypeId()
        // The slot's arcana tag limits the draw to the major or minor pool of the deck; slots
        // without a tag draw from the whole deck.
        val cardArray =
            when (arcanaType) {
                MSCardArcanaType.MAJOR.type -> pickPocketArray.getMajorArcana()
                MSCardArcanaType.MINOR.type -> pickPocketArray.getMinorArcana()
                else -> pickPocketArray.getImage()
            }

        CardAnimationsRepository.animateCard(
            imageView,
            { fillItemStart(singleCard, this) },
            { fillItemEnd(imageView, cardArray) },
            {
                // After each card animation, the spread is marked filled once every child has a
                // rune tag. The !isSpreadFilled check keeps changeInterface from running again for
                // later cards.
                val allCards = binding.msShowContainer.getAllChildrens()
                if (allCards.all { it.getTag(R.id.tagRune) != null } && !isSpreadFilled) {
                    isSpreadFilled = true
                    changeInterface()
                }
            }
        )
    }

    internal fun clearItem(imageView: ImageView) {
        // The card is flipped first, and clearItemEnd runs from the flip callback.
        imageView.flipHorizontally {
            clearItemEnd(imageView)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (isReading) menuInflater.inflate(R.menu.myreading_menu, menu)
        else {
            menuInflater.inflate(R.menu.myspread_show_menu, menu)
            // The clear-counter item exists only in the non-reading menu and only while the
            // counter is enabled.
            if (SharedHelper.isCounterEnabled(this) && menu != null) menu.add(
                Menu.FIRST,
                Menu.FIRST + 11,
                100,
                getString(R.string.clear_counter)
            )
        }
        return super.onCreateOptionsMenu(menu)
    }

    private fun translateFlowIn() {
        // withResumed waits until the activity is resumed before each button animation. The 50 ms
        // gaps stagger the buttons in the order AI, save, share.
        lifecycleScope.launch {
            lifecycle.withResumed {
                showBottomButton(binding.aiInterpretationButton)
            }
            delay(50)
            lifecycle.withResumed {
                showBottomButton(binding.saveButton)
            }
            delay(50)
            lifecycle.withResumed {
                showBottomButton(binding.shareButton)
            }
        }
    }

    private fun translateFlowOut() {
        // Hides the buttons in the reverse order of translateFlowIn: share, save, AI.
        lifecycleScope.launch {
            lifecycle.withResumed {
                hideBottomButton(binding.shareButton)
            }
            delay(50)
            lifecycle.withResumed {
                hideBottomButton(binding.saveButton)
            }
            delay(50)
            lifecycle.withResumed {
                hideBottomButton(binding.aiInterpretationButton)
            }
        }

    }

    override fun onStop() {
        // SAVE PREVIEW
        if (spreadItem.previewPath == null && spreadItem._id != null) {

            // set blank card background on save to make it more attractive
            if (!isReading) {
                // Outside reading mode, every slot shows the blank card image before the capture,
                // so the preview shows the layout and not the drawn cards.
                binding.msShowContainer.getAllChildrens()
                    .forEach { (it as? ImageView)?.setImageResource(R.drawable.blank_freestyle_card) }
            }

            // The whole main container is rendered to a bitmap and trimmed before the update is
            // launched with the application context.
            val bitmap = binding.msShowContainer.toBitmap().cropEmptyPixels()
            MySpreadRepository.launchPreviewUpdate(
                applicationContext, bitmap, spreadItem._id!!, isReading
            )
        }
        super.onStop()
    }

    // MANAGING INTERFACE ON EVERY CHANGE TRIGGERED
    internal fun changeInterface(saveToCache: Boolean = true) {
        // START ANIMATION IF SPREAD IS FULL
        if (isSpreadFilled) {
            // tick counter on every filled spread
            initClearInterface()
            tikCounter()
            // here we save the filled spread to history
            if (saveToCache) lifecycleScope.launch {
                delay(200)
                try {
                    vm.saveMySpreadHistory(
                        spreadItem._id!!, AdditionalCardRepository.combineCardsForSave(
                            binding.msShowContainer.getImageViews(),
                            binding.msAdditionalContainer.getImageViews()
                        ).toListMySpreadsResult(spreadItem._id!!)
                    )
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
            }
        } else {
            // An unfilled spread restores the start button label, hides the bottom buttons and
            // starts from a fresh deck.
            initStartInterface()
            pickPocketArray = CardsArray(this)
        }
    }

    // THIS METHOD SETS FLOW INTERFACE IF SPREAD IS FULL OF CARDS
    internal fun initClearInterface() {
        binding.hintMessage.invisible()
        binding.msShowButton.text = getString(R.string.description_flow)
        translateFlowIn()
        HintHelper.getInstance(this).showSaveLoadHint(this)
        // The post-spread dialog needs both the local setting to allow it and the remote config
        // flag to be on.
        if (!SharedHelper.isPostSpreadScreenScreenDisabled(this) &&
            FRemoteConfigsRepository.isReadingResultDialogEnabled()
        ) {
            ReadingResultDialog(this)
                .setOnAiSelectedListener { openAIDialog() }
                .setOnSelfReadingSelectedListener { openFlow() }
                .show()
        }
    }

    // THIS METHOD SETS FLOW INTERFACE IF SPREAD CLEARED
    private fun initStartInterface() {
        binding.msShowButton.text = getString(R.string.Button)
        translateFlowOut()
    }

    // OPEN FLOW DESCRIPTION WINDOW
    internal fun openFlow(position: Int = -1, isAdditional: Boolean = false) {
        // The flow launches from the interstitial callback. startFrom is the index of the selected
        // item, or -1 when none is selected, as with the default position of -1.
        interstitialAd.showOnClose(this) {
            val list = getFlowItems(false, position, isAdditional)
            val startFrom = list.indexOfFirst { it.selected == true }
            FlowDescActivity.launchFlow(this, list, startFrom, false)
        }
    }

    // USED TO EXPORT DATA FOR FLOW
    private fun getFlowItems(
        forInterpretation: Boolean = false,
        selectedPosition: Int? = null,
        isAdditional: Boolean = false,
        forAiReading: Boolean = false
    ): List<FlowDescModel> {
        // Builds one model per main slot. For display, a missing description becomes "Position N"
        // (index 0 gives "Position 1"). For interpretation, question marks are stripped and a
        // missing description stays null. A slot without a rune falls back to "img1".
        return binding.msShowContainer.getRoundedImageViews()
            .mapIndexed { index, it ->
                val description = if (!forInterpretation) {
                    it.cardDescription ?: "Position ${index + 1}"
                } else {
                    it.cardDescription?.replace("?", "")
                }
                FlowDescModel(
                    description,
                    it.getTag(R.id.tagRune) as? String ?: "img1",
                    AdditionalCardRepository.getAdditionalTagLink(it),
                    if (selectedPosition != null &&
                        selectedPosition == index && !isAdditional
                    ) true else null
                )
            }
            .let {
                // Plain interpretation requests keep only the main slots. Every other request
                // merges additional cards in under their parents, and a valid selected index is
                // forwarded when the selection is an additional card.
                if (forInterpretation && !forAiReading) it
                else AdditionalCardRepository.moveAddedCardsToHisParent(
                    it,
                    binding.msAdditionalContainer.getRoundedImageViews(),
                    if (isAdditional && selectedPosition != null && selectedPosition != -1) selectedPosition else null
                )
            }
    }


    // SAVE STATE
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the cards of both containers and the filled flag; restoreSpread reads them back
        // after the slots are rebuilt in onCreate.
        SaveInstanceHelper.saveMySpreadState(
            outState,
            binding.msShowContainer.getImageViews(),
            binding.msAdditionalContainer.getImageViews(),
            isSpreadFilled
        )
    }

    // ON ROTATE APP
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Rebuilds every slot from spreadItem.items for the new screen dimensions; any exception
        // is printed and the screen stays as it is.
        try {
            binding.msShowContainer.removeAllViews()
            fillSpreadPlaces()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    // COUNTER SETUP
    private fun initCounter() = lifecycleScope.launch(Dispatchers.Default) {
        // The counter setting is read on the Default dispatcher, and the view is updated on Main.
        if (SharedHelper.isCounterEnabled(this@ShowSpreadActivity)) {
            val count = SharedHelper.getCounterCount(this@ShowSpreadActivity)
            withContext(Dispatchers.Main) { showCounterValue(count) }
        } else {
            withContext(Dispatchers.Main) { hideCounterValue() }
        }
    }

    private fun tikCounter() = lifecycleScope.launch(Dispatchers.Default) {
        if (!SharedHelper.isCounterEnabled(this@ShowSpreadActivity)) return@launch
        // The stored count goes up by one for each filled spread, for example from 4 to 5, and the
        // new value is shown.
        val count = SharedHelper.getCounterCount(this@ShowSpreadActivity) + 1
        SharedHelper.setCounterCount(this@ShowSpreadActivity, count)
        withContext(Dispatchers.Main) {
            showTickedCounter(count)
        }
    }

    private fun clearCounter() = lifecycleScope.launch(Dispatchers.Default) {
        // Resets the stored count to 0 before resetting the view.
        SharedHelper.setCounterCount(this@ShowSpreadActivity, 0)
        withContext(Dispatchers.Main) { resetCounterView() }
    }

    internal fun showBottomButton(button: View) {
        // Fades in while sliding from 16.px() to its resting place over 300 ms. The view becomes
        // visible at the start so the fade can be seen.
        AnimatorSet()
            .apply {
                playTogether(
                    ObjectAnimator.ofFloat(button, View.ALPHA, 0f, 1f),
                    ObjectAnimator.ofFloat(button, View.TRANSLATION_X, 16.px(), 0f)
                )
                interpolator = AccelerateDecelerateInterpolator()
                duration = 300
                doOnStart { button.visible() }
                start()
            }
    }

    internal fun hideBottomButton(button: View) {
        // The reverse of showBottomButton. The view turns invisible only when the animation ends,
        // so the fade-out stays visible throughout.
        AnimatorSet()
            .apply {
                playTogether(
                    ObjectAnimator.ofFloat(button, View.ALPHA, 1f, 0f),
                    ObjectAnimator.ofFloat(button, View.TRANSLATION_X, 0f, 16.px())
                )
                interpolator = AccelerateDecelerateInterpolator()
                duration = 300
                doOnEnd { button.invisible() }
                start()
            }
    }

    private fun showAIButtonForReading() {
        // In reading mode this button takes the place of the hidden fill button for AI
        // interpretation.
        binding.rAIReading.let {
            it.visible()
            it.setOnClickListener { openAIDialog() }
        }
    }

    private fun shareSpread() {
        // Sharing uses the container's current size and its rounded slot views; a missing title
        // becomes "Unknown".
        val width = binding.msShowContainer.width
        val height = binding.msShowContainer.height
        val childs = binding.msShowContainer.getAllChildrens()
            .filterIsInstance(RoundedImageView::class.java)

        ShareSpreadHelper(
            binding.msShowContainer,
            SpreadTypes.UNKNOWN,
        ).shareWithSizeIncreaseAndText(
            lifecycleScope,
            width,
            height,
            childs,
            spreadItem.title ?: "Unknown",
            getFlowItems()
        )

    }

    private fun openSaveDialog() {
        // Saving needs every main slot filled.
        if (binding.msShowContainer.getImageViews().any { it.getTag(R.id.tagRune) == null }) {
            showAlertDialog(getString(R.string.no_data_to))
        } else {
            // A collapsed record is reopened for editing and then dropped from the cache, and the
            // bar is hidden. With no collapsed record, a new custom record built from the question
            // is opened.
            vm.getCollapsedRecord()?.let {
                NewJournalRecordDialog.show(
                    supportFragmentManager, it, true
                )
                binding.collapsedBottomContainer.gone()
                vm.setJournalRecordCache(null)
            } ?: NewJournalRecordDialog.show(
                supportFragmentManager,
                vm.getCustomRecord(question, null),
                true
            )
        }
    }

    private fun initCollapsedJournal() {
        // The collapsed bar is shown with the record title only while a record is cached;
        // otherwise it is hidden.
        vm.getCollapsedRecord()?.let { record ->
            binding.collapsedJournalText.text = record.title
            binding.collapsedBottomContainer.visible()
            binding.collapsedJournalViewsContainer.setOnClickListener {
                openSaveDialog()
            }
        } ?: binding.collapsedBottomContainer.gone()
    }


    private fun clearSpread() {
        // Animates the cards away, then drops the cached journal record and hides the collapsed
        // bar.
        clearCards()
        vm.setJournalRecordCache(null)
        initCollapsedJournal()
    }

    private fun restoreSpread(savedInstanceState: Bundle) {
        // The first callback re-adds each saved additional card under its parent slot, skipping it
        // when that index no longer exists. The second callback marks the spread filled and shows
        // the filled interface.
        SaveInstanceHelper.restoreStateMySpread(
            savedInstanceState,
            pickPocketArray,
            binding.msShowContainer,
            binding.msShowContainer.getImageViews(),
            { res, additionalForIndex ->
                binding.msShowContainer.getChildAt(additionalForIndex)?.let {
                    AdditionalCardRepository.addAdditionalCard(
                        binding.msAdditionalContainer,
                        it,
                        pickPocketArray,
                        additionalForIndex,
                        res,
                        false,
                        { added -> onAdditionalCardRestored(this@ShowSpreadActivity, additionalForIndex, added) }
                    )
                }
            },
            {
                isSpreadFilled = true
                initClearInterface()
            }
        )
    }

    companion object {
        /**
         * Intent extra keys shared by the launch helpers and the lazy readers above.
         */
        private const val ARG_SPREAD_MODEL = "ARG_SPREAD_MODEL"
        private const val ARG_IS_READING = "ARG_IS_READING"
        private const val ARG_QUESTION = "ARG_QUESTION"

        /**
         * Opens in normal or reading mode without a question.
         */
        fun launch(context: Context, spreadItem: MySpreadModel, isReading: Boolean = false) {
            Intent(context, ShowSpreadActivity::class.java).apply {
                putExtra(ARG_SPREAD_MODEL, spreadItem)
                putExtra(ARG_IS_READING, isReading)
                context.startActivity(
                    this, ActivityOptionsCompat.makeCustomAnimation(
                        context, R.anim.flow_in, R.anim.desc_out
                    ).toBundle()
                )
            }
        }

        /**
         * Opens with a question and no reading flag, so isReading reads as false.
         */
        fun launchWithQuestion(context: Context, spreadItem: MySpreadModel, question: String?) {
            Intent(context, ShowSpreadActivity::class.java).apply {
                putExtra(ARG_SPREAD_MODEL, spreadItem)
                putExtra(ARG_QUESTION, question)
                context.startActivity(
                    this, ActivityOptionsCompat.makeCustomAnimation(
                        context, R.anim.spread_question_in, R.anim.desc_out
                    ).toBundle()
                )
            }
        }
    }
}
