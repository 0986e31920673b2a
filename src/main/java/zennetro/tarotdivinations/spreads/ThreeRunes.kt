/*
 * Runs a three-card spread screen in which three image views are filled with cards, and each
 * view's tag holds the card string or stays null while the slot is empty. Cards arrive from random
 * draws, a picker dialog, saved instance state, a history or journal record, or an imported shared
 * file. Each route ends in initSpreadFilled, which sets isFirstTap to false. That flag unlocks
 * save and share, reveals the extra buttons and makes taps open the flow description instead of
 * drawing. Clearing resets the deck and flags, and saving goes through the journal dialog, whose
 * listener writes the tags to the database off the main thread.
 */
package zennetro.tarotdivinations.spreads

import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed

import com.ironsource.mediationsdk.IronSource

import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivination.core.database.models.SpreadTypes
import zennetro.tarotdivination.core.database.models.journal.LoadSpreadItem
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.CardDescriptionActivity
import zennetro.tarotdivinations.CardsArray
import zennetro.tarotdivinations.cardsdata.CardDescriptionScreen
import zennetro.tarotdivinations.cardselect.CardSelectDialog
import zennetro.tarotdivinations.design.repository.background.BackgroundRepository
import zennetro.tarotdivinations.design.repository.cards_back.CardBackRepository
import zennetro.tarotdivinations.flow.FlowDescActivity
import zennetro.tarotdivinations.flow.FlowDescModel
import zennetro.tarotdivinations.helpers.DeckHelper
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.history.data.model.NewHistorySpreadType
import zennetro.tarotdivinations.history.domain.PreHistoryContract
import zennetro.tarotdivinations.interpretation.repository.InterpretationsRepository
import zennetro.tarotdivinations.interpretation.repository.ai.AIAnswerModel
import zennetro.tarotdivinations.interpretation.view.customviews.InterpretateSpreadButton
import zennetro.tarotdivinations.interpretation.view.dialogs.request.RequestInterpretationDialog
import zennetro.tarotdivinations.journal.contract.JournalRecordsContract
import zennetro.tarotdivinations.journal.model.JournalLaunchModel
import zennetro.tarotdivinations.journal.model.JournalSpreadType
import zennetro.tarotdivinations.journal.view.edit.NewJournalRecordDialog
import zennetro.tarotdivinations.styling.StylingHelper
import zennetro.tarotdivinations.utils.extractInt
import zennetro.tarotdivinations.utils.log
import zennetro.tarotdivinations.utils.setCardByID
import zennetro.tarotdivinations.utils.setCardWithHardReverse
import zennetro.tarotdivinations.utils.setupHomeButton
import zennetro.tarotdivinations.utils.showReadingNotFilledMessage
import zennetro.tarotdivinations.utils.RateHelper
import zennetro.tarotdivinations.utils.SaveInstanceHelper
import zennetro.tarotdivinations.utils.hints.HintHelper
import zennetro.tarotdivinations.utils.remote_config.FRemoteConfigsRepository
import zennetro.tarotdivinations.utils.share.ShareSpreadHelper
import zennetro.tarotdivinations.utils.sharereading.ShareReadingHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import td.cardanimations.repository.CardAnimationsRepository

class ThreeRunes : AppCompatActivity() {

    /**
     * Shared SQLiteMain instance set in onCreate, used both for caching a freshly drawn spread and
     * for saving journal records.
     */
    var mDbHelper: SQLiteMain? = null
    /**
     * Draw source handed to DeckHelper; replaced with a new CardsArray whenever the spread is
     * cleared.
     */
    var cardsDeck: CardsArray? = null
    var buttonMain: Button? = null
    lateinit var saveButton: ImageView
    lateinit var shareButton: ImageView
    private lateinit var imageRuneCenter: ImageView
    private lateinit var imageRuneRight: ImageView
    private lateinit var imageRuneLeft: ImageView
    lateinit var aiInterpretation: InterpretateSpreadButton
    private var interpretation: String? = null
    private var showDesc: TextView? = null
    /**
     * Set to true only when a spread is filled with caching, and reset after the next flow launch,
     * so the ad flag is passed once per fresh draw unless remote config forces it.
     */
    private var canShowAd = false
    var i: Intent? = null
    /**
     * True until the spread is complete; gates share and save and switches what the main button
     * and card taps do.
     */
    private var isFirstTap = true
    /**
     * Order is center, left, right, which matches the titles indices and getListForFlow, but not
     * the center, right, left order used by cV and loadSpread.
     */
    var cardsImages: Array<ImageView> = arrayOf()
    private var titles: Array<String> = arrayOf()
    private lateinit var mainLayout: LinearLayout
    /**
     * Registered as a field initializer so the launcher exists before the activity starts; a null
     * result, such as a cancelled pick, loads nothing.
     */
    private val historyRequest = registerForActivityResult(PreHistoryContract()) { result ->
        result?.let { loadSpread(it) }
    }
    private val journalRequest =
        registerForActivityResult(JournalRecordsContract()) { journalSpread ->
            log("receivedRecord: $journalSpread")
            // Only LoadSpreadItem results fill the spread; any other result type is ignored.
            when (journalSpread) {
                is LoadSpreadItem -> {
                    loadSpread(journalSpread)
                }
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and setContentView so that a theme set through the callback
        // can apply to the inflated layout.
        BackgroundRepository.initBackground(this) { setTheme(StylingHelper.getCurrentSpreadsTheme(this)) }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_three_runes)
        setupHomeButton()
        cardsDeck = CardsArray(this)
        imageRuneCenter = findViewById(R.id.imageRuneCenter)
        imageRuneRight = findViewById(R.id.imageRuneRight)
        imageRuneLeft = findViewById(R.id.imageRuneLeft)
        showDesc = findViewById(R.id.show_desc)

        buttonMain = findViewById(R.id.buttonMain)
        mainLayout = findViewById(R.id.jMainLayout)

        buttonMain!!.setOnClickListener(mainListener)

        aiInterpretation = findViewById(R.id.threeInterpretateButton)

        shareButton = findViewById(R.id.shareButton)
        // An unfinished spread cannot be shared; the user gets the not-filled message instead.
        shareButton.setOnClickListener {
            if (isFirstTap) {
                showReadingNotFilledMessage()
            } else {
                ShareSpreadHelper(mainLayout, SpreadTypes.THREE).shareWithText(
                    getString(R.string.three_runes), getListForFlow()
                )
            }
        }

        saveButton = findViewById(R.id.saveButton)
        saveButton.setOnClickListener {
            if (!isFirstTap) saveSpread() else applicationContext.showReadingNotFilledMessage()
        }
        i = Intent(this, CardDescriptionActivity::class.java)
        mDbHelper = SQLiteMain.getINSTANCE(this)

        imageRuneLeft.setOnClickListener(imageListener)
        imageRuneCenter.setOnClickListener(imageListener)
        imageRuneRight.setOnClickListener(imageListener)
        cardsImages = arrayOf(imageRuneCenter, imageRuneLeft, imageRuneRight)
        titles = resources.getStringArray(R.array.three_tarot_flow)

        CardBackRepository.initCardsBack(cardsImages)
        // Tilts each card view by a random whole number of degrees from -2 to 2.
        if (SharedHelper.isMessyLayoutStyleEnabled(this)) {
            cardsImages.forEach { view ->
                view.rotation = (-2..2).random().toFloat()
            }
        }
        // A restored spread is marked filled with needSaveToCache false, so it is not cached again
        // and canShowAd stays false.
        SaveInstanceHelper.restoreState(savedInstanceState, cardsDeck!!, cardsImages.toList()) {
            initSpreadFilled(false)
        }

        // The answer is stored in the bundle under the request key itself; any value that is not
        // an AIAnswerModel is ignored.
        supportFragmentManager.setFragmentResultListener(
            "interpretationRequestKey",
            this
        ) { requestKey, bundle ->
            bundle.getSerializable(requestKey)?.let { (it as? AIAnswerModel)?.let { answer ->
                InterpretationsRepository.launchInterpretationActivity(this, answer, mainLayout, null)
            }
            }
        }

        aiInterpretation.setOnClickListener {
            RequestInterpretationDialog.getInstance(getListForFlow(), null).show(this)
        }

        // Writes the title, description and current card tags on the IO dispatcher; the rate
        // dialog is shown at once, without waiting for the write to finish.
        NewJournalRecordDialog.injectFragmentListener(this) { newRecord, _ ->
            lifecycleScope.launch(Dispatchers.IO) {
                mDbHelper?.saveNornsSpread(newRecord.title, newRecord.description, cV)
            }
            RateHelper.getInstance(this).showPlayDialog(this)
        }

        // Cards chosen in the picker count as a fresh draw, so the spread is cached and the ad
        // flag is set.
        CardSelectDialog.injectCardsListener(this, cardsImages.asList()) {
            initSpreadFilled(true)
        }
    }

    private var mainListener = View.OnClickListener {
        if (it.id == R.id.buttonMain) {
            // Before the spread is filled, this either deals every card through DeckHelper or
            // opens the picker. After that, it opens the flow description at the first position.
            if (isFirstTap) {
                if (SharedHelper.isDisableCardsPicker(this)) {
                    DeckHelper.setCards(this, cardsImages, cardsDeck) {
                        initSpreadFilled(true)
                    }
                } else {
                    CardSelectDialog.show(supportFragmentManager, cardsImages.toList())
                }
            } else {
                FlowDescActivity.launchFlow(
                    this, getListForFlow(), 0,
                    FRemoteConfigsRepository.showThreeCardsAdAlways || canShowAd
                )
                canShowAd = false
            }
        }
    }

    private val imageListener = View.OnClickListener {

        // An empty slot draws its own card. A filled slot in an unfinished spread opens that
        // card's description with the title at its index. Once the spread is complete, it opens
        // the flow at the tapped position.
        if (it.getTag() == null) {
            fillCard(it as ImageView)
        } else {
            if (isFirstTap && it.getTag() != null) {
                CardDescriptionScreen.launch(
                    this, it.getTag().toString(), titles[cardsImages.indexOf(it)]
                )
            } else {
                log("canShowAd: $canShowAd")
                FlowDescActivity.launchFlow(
                    this, getListForFlow(), cardsImages.indexOf(it),
                    FRemoteConfigsRepository.showThreeCardsAdAlways || canShowAd
                )
                canShowAd = false
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }

        // Card views are cleared first, then the screen state and deck are reset.
        R.id.clearSpread -> {
            DeckHelper.clearSpreadCards(this, cardsImages)
            initSpreadClearing()
            true
        }

        R.id.share -> {
            if (isFirstTap) {
                showReadingNotFilledMessage()
            } else {
                ShareSpreadHelper(mainLayout, SpreadTypes.THREE).shareWithText(
                    getString(R.string.three_runes), getListForFlow()
                )
            }
            true
        }

        R.id.action_save -> {
            if (!isFirstTap) saveSpread() else applicationContext.showReadingNotFilledMessage()
            true
        }

        R.id.history -> {
            historyRequest.launch(NewHistorySpreadType.ThreeCards())
            true
        }

        R.id.spreadDescription -> {
            CardDescriptionActivity.launchDescription(this, "three_runes", null)
            true
        }

        R.id.action_load -> {
            // The returned record is handled by journalRequest, which passes LoadSpreadItem
            // results to loadSpread.
            journalRequest.launch(JournalLaunchModel(JournalSpreadType.THREE))

            true
        }

        R.id.importSpread -> {
            // onActivityResult below decodes a returned shared file for this spread type.
            ShareReadingHelper.startPickSpreadIntent(this)
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    private fun saveSpread() {
        NewJournalRecordDialog.show(supportFragmentManager, null)
    }

    /**
     * Keys Rune, Rune2 and Rune3 map to center, right and left. The non-null cast throws if any
     * tag is null, so this is read only once all three cards are set.
     */
    val cV: ContentValues
        get() {
            val cv = ContentValues()
            cv.put("Rune", imageRuneCenter.tag as String)
            cv.put("Rune2", imageRuneRight.tag as String)
            cv.put("Rune3", imageRuneLeft.tag as String)

            return cv
        }

    /**
     * Entries 0, 1 and 2 go to center, right and left, the same order cV writes, so saved records
     * load back into their original slots. data needs at least three entries.
     */
    private fun loadSpread(journalSpread: LoadSpreadItem) {
        val data = journalSpread.data
        imageRuneCenter.setCardWithHardReverse(data[0].extractInt())
        imageRuneCenter.tag = data[0]
        // Listeners are attached again so the loaded cards respond to taps like drawn ones.
        imageRuneCenter.setOnClickListener(imageListener)

        imageRuneRight.setCardWithHardReverse(data[1].extractInt())
        imageRuneRight.tag = data[1]
        imageRuneRight.setOnClickListener(imageListener)

        imageRuneLeft.setCardWithHardReverse(data[2].extractInt())
        imageRuneLeft.tag = data[2]
        imageRuneLeft.setOnClickListener(imageListener)

        // Loaded spreads are not cached and do not enable the ad flag.
        initSpreadFilled(false)
    }

    /**
     * Every activity started from this screen uses the same transition animation.
     */
    override fun startActivity(i: Intent) {
        super.startActivity(i)
        overridePendingTransition(R.anim.desc_in, R.anim.anim_blank)
    }

    /**
     * Pairs titles[0..2] with the center, left and right cards, so titles must hold at least three
     * entries. An empty slot is sent as "Blank Card".
     */
    private fun getListForFlow(): List<FlowDescModel> {
        val list = ArrayList<FlowDescModel>()

        val cards = arrayOf(
            imageRuneCenter.tag as? String ?: "Blank Card",
            imageRuneLeft.tag as? String ?: "Blank Card",
            imageRuneRight.tag as? String ?: "Blank Card"
        )
        for (i in 0..2) {
            list.add(FlowDescModel(titles[i], cards[i]))
        }
        return list
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of importing a shared spread
        if (requestCode == 737 &&
            resultCode == RESULT_OK && data != null
        ) {
            ShareReadingHelper.decodeSpread(this, data.data, SpreadTypes.THREE) { loadSpreadItem ->
                loadSpread(loadSpreadItem)
            }
        }
    }

    /**
     * Tags the view as "img" plus the id, for example id 12 becomes "img12".
     */
    private fun fillCardSilently(cardView: ImageView, cardId: Int) {
        cardView.setCardByID(cardId)
        cardView.tag = "img$cardId"
    }

    private fun fillCard(cardView: ImageView) {
        // The first callback gives haptic feedback during the animation. The second places the
        // drawn card and checks whether the spread is complete.
        CardAnimationsRepository.animateCard(cardView, {
            DeckHelper.invokeHapticFeedback(this)
        }, {
            DeckHelper.setCardWithoutAnimation(cardView, cardsDeck)

            cardsImages.forEach {
                // Leaves only this card-set callback, so the spread is marked filled only after
                // the last empty card is drawn.
                if (it.tag == null) return@animateCard
            }

            // Reached only when no slot is empty, so a fresh draw is cached exactly when the last
            // card lands.
            initSpreadFilled(true)
        })
    }

    /**
     * needSaveToCache is true for fresh draws (random, picker or tap-by-tap) and false for
     * restored, loaded or imported spreads.
     */
    internal fun initSpreadFilled(needSaveToCache: Boolean) {
        showDesc!!.text = resources.getString(R.string.see_desc)
        buttonMain!!.text = getString(R.string.description_flow)
        isFirstTap = false
        showAdditionalButtons()
        if (needSaveToCache) {
            mDbHelper!!.saveNornsSpreadCached(cV)
            canShowAd = true
        }
        // The hint is requested on every fill, whatever the source of the cards.
        HintHelper.getInstance(this).showSaveLoadHint(this)
    }

    private fun initSpreadClearing() {
        // A new deck is created so later draws do not continue from the cleared spread's deck.
        cardsDeck = CardsArray(this)
        showDesc!!.text = ""
        buttonMain!!.text = getString(R.string.Button)
        isFirstTap = true
        interpretation = null
        hideAdditionalButtons()
        RateHelper.getInstance(this).showPlayDialog(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the card tags together with the filled flag, which restoreState uses to decide
        // whether to call initSpreadFilled.
        SaveInstanceHelper.saveSpreadState(outState, cardsImages.asList(), !isFirstTap)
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

    private fun showAdditionalButtons() {
        // withResumed runs each block only while the activity is resumed. The AI button appears
        // 100 ms after save and share.
        lifecycleScope.launch {
            withResumed {
                saveButton.showAdditionalButton(true)
                shareButton.showAdditionalButton(false)
            }
            delay(100)
            withResumed {
                aiInterpretation.show()
            }
        }
    }

    private fun hideAdditionalButtons() {
        // Reverses the show order: the AI button hides first, then save and share after 50 ms.
        lifecycleScope.launch {
            withResumed {
                aiInterpretation.hide()
            }
            delay(50)
            withResumed {
                saveButton.hideAdditionalButton(true)
                shareButton.hideAdditionalButton(false)
            }
        }
    }
}
