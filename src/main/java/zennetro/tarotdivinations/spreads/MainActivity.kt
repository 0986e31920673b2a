/*
 * Shows a one-card spread: the user draws a card through a picker dialog or an animated random
 * draw, then can open its description, request an interpretation, share it, save it to the
 * journal, or load one from the journal or history. The drawn card's image name lives in
 * imageRune.tag and acts as the shared state, with null meaning the spread is empty. isFirstTap
 * mirrors that state and decides whether the main button draws or clears. initSpreadFilled and
 * initSpreadClear switch the UI between the two states, and loadSaved fills it from stored
 * records. Once yes/no mode is switched on, draws use a yes/no card array and an answer fades in
 * for each card.
 */
package zennetro.tarotdivinations.spreads

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed

import com.ironsource.mediationsdk.IronSource

import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivination.core.database.models.SpreadTypes
import zennetro.tarotdivination.core.database.models.journal.LoadSpreadItem
import zennetro.tarotdivinations.CardDescriptionActivity
import zennetro.tarotdivinations.CardsArray
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.cardsdata.CardDescriptionScreen
import zennetro.tarotdivinations.cardselect.CardSelectDialog
import zennetro.tarotdivinations.design.repository.background.BackgroundRepository
import zennetro.tarotdivinations.design.repository.cards_back.CardBackRepository
import zennetro.tarotdivinations.flow.FlowDescModel
import zennetro.tarotdivinations.helpers.DeckHelper
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.helpers.YesNoHelper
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
import zennetro.tarotdivinations.utils.RateHelper
import zennetro.tarotdivinations.utils.SaveInstanceHelper
import zennetro.tarotdivinations.utils.ads.SpreadAdRepository
import zennetro.tarotdivinations.utils.hints.HintHelper
import zennetro.tarotdivinations.utils.share.ShareSpreadHelper
import zennetro.tarotdivinations.utils.log
import zennetro.tarotdivinations.utils.setImageIdentifier
import zennetro.tarotdivinations.utils.setupHomeButton
import zennetro.tarotdivinations.utils.toast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import td.cardanimations.repository.CardAnimationsRepository

class MainActivity : AppCompatActivity() {

    private lateinit var buttonMain: Button

    /**
     * True while no card is shown; decides whether buttonMain draws or clears, and its negation is
     * saved as the filled flag in onSaveInstanceState.
     */
    var isFirstTap = true
    /**
     * Created in onCreate and reused by the spreadDescription menu item, which dereferences it
     * with !!.
     */
    var i: Intent? = null
    var cursor: Cursor? = null
    lateinit var imageRune: ImageView
    /**
     * Holds the image name while a card is loaded; initSpreadClear sets it back to null.
     */
    var imageSrc: String? = null
    private lateinit var showDesc: TextView
    private lateinit var mainLayout: LinearLayout
    var mDbHelper: SQLiteMain? = null
    /**
     * Set to true by the yes/no button and not reset anywhere in this class, so the mode stays on
     * for the rest of the activity's life.
     */
    var isYesNoEnabled = false
    lateinit var yesNo: Button
    lateinit var yesNoAnswer: TextView
    var yesNoHelper: YesNoHelper? = null

    lateinit var shareButton: ImageView
    lateinit var saveButton: ImageView

    lateinit var interpretateButton: InterpretateSpreadButton

    /**
     * Set only by a fresh draw that caches the card; it is passed once as justView to the
     * description screen and then reset, and loaded records clear it.
     */
    private var canShowAd = false

    private val interstitialAd = SpreadAdRepository()

    /**
     * Only LoadSpreadItem results fill the spread; any other result is ignored.
     */
    private val journalRequest = registerForActivityResult(JournalRecordsContract()) { record ->
        if (record is LoadSpreadItem) loadSaved(record)
    }

    /**
     * A null result leaves the current spread unchanged.
     */
    private val historyRequest = registerForActivityResult(PreHistoryContract()) {
        if (it != null) loadSaved(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied inside the background callback, before super.onCreate and
        // setContentView, so the inflated views pick it up.
        BackgroundRepository.initBackground(this) {
            setTheme(StylingHelper.getCurrentSpreadsTheme(this))
        }

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setupHomeButton()

        // with returns its lambda's value, which here is the receiver, so this simply stores the
        // shared database instance.
        mDbHelper = with (SQLiteMain.getINSTANCE(this)) { this }

        imageRune = findViewById(R.id.imageRune)
        showDesc = findViewById(R.id.show_desc)
        buttonMain = findViewById(R.id.buttonMain)
        mainLayout = findViewById(R.id.jMainLayout)

        buttonMain.setOnClickListener(mainListener)

        i = Intent(this, CardDescriptionActivity::class.java)

        yesNo = findViewById(R.id.oneYesNo)
        yesNoHelper = YesNoHelper(this)
        yesNoAnswer = findViewById(R.id.oneYesNoAnswer)
        // Fades the yes/no button out over 300 ms and then swaps in the answer view; the answer
        // text is only filled on the next draw.
        yesNo.setOnClickListener {
            isYesNoEnabled = true
            val anim = ObjectAnimator.ofFloat(yesNo, View.ALPHA, 1.0f, 0.0f).apply {
                duration = 300
            }
            anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    //NOP
                }

                override fun onAnimationEnd(p0: Animator) {
                    yesNo.visibility = View.INVISIBLE
                    yesNoAnswer.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(p0: Animator) {
                    //NOP
                }

                override fun onAnimationRepeat(p0: Animator) {
                    //NOP
                }

            })
            anim.start()
        }

        interpretateButton = findViewById(R.id.interpretateButton)

        shareButton = findViewById(R.id.shareButton)
        shareButton.setOnClickListener {
            // With no card there is nothing to share; the image name falls back to "img1" only if
            // the tag is not a String.
            if (imageRune.tag == null) return@setOnClickListener
            ShareSpreadHelper(mainLayout, SpreadTypes.ONE).setOneItem(imageRune.tag.toString())
                .shareWithText(getString(R.string.oneRune),
                    listOf(FlowDescModel("", imageRune.tag as? String ?: "img1")))
        }

        saveButton = findViewById(R.id.saveButton)
        saveButton.setOnClickListener {
            saveReading()
        }

        // interstitial ad
        interstitialAd.requestOnCreate(this)

        imageRune.setOnClickListener(imageListener)

        CardBackRepository.initCardBack(imageRune)

        // When the saved state holds a filled spread, the card is restored onto imageRune and
        // initSpreadFilled(false) runs, so the restored card is neither cached again nor flagged
        // for an ad.
        SaveInstanceHelper.restoreState(savedInstanceState,
            CardsArray(this),
            listOf(imageRune)) {
            initSpreadFilled(false)
        }

        // The interpretation dialog returns its AIAnswerModel in the bundle under the same key as
        // the request key.
        supportFragmentManager.setFragmentResultListener(
            "interpretationRequestKey",
            this@MainActivity
        ) { requestKey, bundle ->
            (bundle.getSerializable(requestKey) as? AIAnswerModel)?.let { response ->
                InterpretationsRepository.launchInterpretationActivity(this,
                    response,
                    mainLayout, null)
            }
        }
        // Opens the request dialog only when the tag holds a String, that is, when a card is
        // shown.
        interpretateButton.setOnClickListener {
            (imageRune.tag as? String)?.let { image ->
                RequestInterpretationDialog.getInstance(listOf(FlowDescModel("", image)),
                    null).show(this)
            }
        }

        // Saves the journal entry on the IO dispatcher together with the current card; the cast
        // expects a card to be shown, which saveReading checks before opening the dialog.
        NewJournalRecordDialog.injectFragmentListener(this) { data, _ ->
            lifecycleScope.launch(Dispatchers.IO) {
                mDbHelper!!.saveOneRune(data.title,
                    data.description,
                    imageRune.tag as String)
            }
        }

        // After the picker puts a card on imageRune, the spread is marked filled and cached, and
        // the yes/no answer is updated.
        CardSelectDialog.injectCardsListener(this, listOf(imageRune)) {
            initSpreadFilled(true)
            if (isYesNoEnabled) showYesNoAnswer(imageRune.tag as String)
        }

    }

    /**
     * Looks up the answer by card image name, then fades it in from 0 to 1 alpha over 300 ms.
     */
    private fun showYesNoAnswer(img: String) {
        val answer = yesNoHelper!!.getAnswerByImg(img)
        yesNoAnswer.text = answer
        ObjectAnimator.ofFloat(yesNoAnswer,
            View.ALPHA,
            0.0f,
            1.0f).apply { duration = 300 }.start()
    }

    /**
     * Empties the answer text, then runs the same 300 ms fade as showYesNoAnswer.
     */
    private fun hideYesNoAnswer() {
        yesNoAnswer.text = ""
        ObjectAnimator.ofFloat(yesNoAnswer,
            View.ALPHA,
            0.0f,
            1.0f).apply { duration = 300 }.start()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.new_spread_menu, menu)
        // The clear item stays hidden because buttonMain handles clearing on this screen.
        menu.findItem(R.id.clearSpread)?.isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.history -> historyRequest.launch(NewHistorySpreadType.OneCard())
            R.id.action_load -> journalRequest.launch(JournalLaunchModel(JournalSpreadType.ONE))
            R.id.action_save -> saveReading()
            R.id.share -> {
                // With an empty spread the item is consumed and nothing is shared.
                if (imageRune.tag == null) return true
                ShareSpreadHelper(mainLayout, SpreadTypes.ONE).setOneItem(imageRune.tag.toString())
                    .shareWithText(getString(R.string.oneRune),
                        listOf(FlowDescModel("", imageRune.tag as? String ?: "img1")))
            }
            // Opens CardDescriptionActivity with the "buttonQ" image name and an empty header; the
            // startActivity override adds the transition.
            R.id.spreadDescription -> i!!.apply {
                putExtra("imageName", "buttonQ")
                putExtra("head_text", "")
                startActivity(this)
            }

            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Opens the journal dialog only when a card is shown; otherwise it shows a long toast.
     */
    private fun saveReading() {
        if (imageRune.tag != null) {
            NewJournalRecordDialog.show(supportFragmentManager, null)
        } else {
            Toast.makeText(
                applicationContext,
                resources.getString(R.string.no_data_to),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Every activity started from here enters with the desc_in animation.
     */
    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        overridePendingTransition(R.anim.desc_in, R.anim.anim_blank)
    }

    /**
     * Reads the image name from column 2 of the row at position and closes the cursor; a null
     * value shows an error toast and leaves the spread as it was.
     */
    @SuppressLint("Recycle", "Range")
    private fun loadSpread(cursor: Cursor, position: Int) {
        with(cursor) {
            moveToPosition(position)
            imageSrc = getString(2)
            close()
            if (imageSrc == null) {
                this@MainActivity.toast(this@MainActivity.getString(R.string.error_one_card_history))
                return
            }
            imageRune.setImageIdentifier(imageSrc ?: "img1")
            imageRune.tag = imageSrc
            imageRune.setOnClickListener(imageListener)
            showDesc.text = resources.getString(R.string.see_desc)
            buttonMain.setText(R.string.clear)
            isFirstTap = false
            close()
        }
    }

    /**
     * Takes the first data element as the image name. It clears canShowAd so a loaded card
     * triggers no ad, hides any yes/no answer left from the previous card, and skips caching.
     */
    private fun loadSaved(saved: LoadSpreadItem) {
        saved.data[0].let { imageSrc = it as String }
        imageRune.setImageIdentifier(imageSrc ?: "img1")
        imageRune.tag = imageSrc
        imageRune.setOnClickListener(imageListener)
        showDesc.text = resources.getString(R.string.see_desc)
        buttonMain.setText(R.string.clear)
        isFirstTap = false
        canShowAd = false
        if (isYesNoEnabled) hideYesNoAnswer()
        showAdditionalButtons()
    }

    /**
     * needToSaveInCache is true only for fresh draws from the picker or fillCard, which cache the
     * card and allow an ad; restored state passes false. Every call also offers the save/load
     * hint.
     */
    private fun initSpreadFilled(needToSaveInCache: Boolean) {
        showDesc.text = resources.getString(R.string.see_desc)
        isFirstTap = false
        buttonMain.setText(R.string.clear)
        showAdditionalButtons()
        if (needToSaveInCache) {
            mDbHelper!!.saveOneRuneCached(imageRune.tag as String)
            canShowAd = true
        }
        HintHelper.getInstance(this).showSaveLoadHint(this)
    }

    /**
     * Resets the spread to empty and hides the extra buttons; the caller puts the card back image
     * on the view.
     */
    private fun initSpreadClear() {
        buttonMain.setText(R.string.Button)
        isFirstTap = true
        imageSrc = null
        imageRune.tag = null
        hideAdditionalButtons()
    }

    /**
     * On the first tap it draws, either directly when the setting disables the picker or through
     * the picker dialog. Later taps clear the card with a fade, restore the card back, hide the
     * answer and interpret button, and may offer the rate dialog.
     */
    private val mainListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.buttonMain -> {
                if (isFirstTap) {
                    if (SharedHelper.isDisableCardsPicker(this)) {
                        fillCard()
                    } else {
                        CardSelectDialog.show(supportFragmentManager,
                            listOf(imageRune),
                            isYesNoEnabled)
                    }
                } else {
                    // Sets the card's rotation back to 0 before the card back is shown.
                    imageRune.rotation = 0f
                    imageRune.startAnimation(FadeOut())
                    CardBackRepository.initCardBack(imageRune)
                    initSpreadClear()
                    if (isYesNoEnabled) hideYesNoAnswer()
                    interpretateButton.hide()

                    RateHelper.getInstance(this).showPlayDialog(this)
                }
            }
        }
    }


    /**
     * Picks the yes/no array when that mode is on. Haptic feedback fires in the first animation
     * callback, while the card is set, cached and answered in the second.
     */
    private fun fillCard() {
        val cardsArray = if (isYesNoEnabled) CardsArray.getArrayForYesNo(this) else CardsArray(this)
        CardAnimationsRepository.animateCard(imageRune,
            {
                DeckHelper.invokeHapticFeedback(this)
            }, {
                DeckHelper.setCardWithoutAnimation(imageRune, cardsArray)
                initSpreadFilled(true)
                if (isYesNoEnabled) showYesNoAnswer(imageRune.tag as String)
            })
    }

    /**
     * Tapping an empty card draws one. Tapping a shown card opens its description with justView
     * set to canShowAd, then clears the flag, so only the first view after a draw passes true.
     */
    private val imageListener = View.OnClickListener { view ->
        if (imageRune.tag == null) {
            fillCard()
        } else {
            log("canShowAds: " + canShowAd)
            CardDescriptionScreen.launch(view.context,
                imageRune.tag as String,
                "",
                justView = canShowAd)
            canShowAd = false
        }
    }

    /**
     * Stores the card on imageRune along with whether the spread is filled, which is read back by
     * restoreState in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        SaveInstanceHelper.saveSpreadState(outState, listOf(imageRune), !isFirstTap)
    }

    /**
     * Forwards resume and pause to the IronSource ad SDK.
     */
    override fun onResume() {
        super.onResume()
        IronSource.onResume(this)
    }


    override fun onPause() {
        super.onPause()
        IronSource.onPause(this)
    }

    companion object {
        /**
         * Despite its name, this raises alpha from 0.4 to 1.0 over 700 ms with deceleration; the
         * clear path uses it.
         */
        fun FadeOut(): Animation {
            val animation: Animation = AlphaAnimation(0.4f, 1.0f)
            animation.interpolator = DecelerateInterpolator()
            animation.duration = 700
            return animation
        }
    }

    /**
     * withResumed defers the work until the activity is resumed, so calls made from result
     * callbacks wait. The interpret button appears 100 ms after share and save.
     */
    private fun showAdditionalButtons() {
        lifecycleScope.launch {
            lifecycle.withResumed {
                shareButton.showAdditionalButton(false)
                saveButton.showAdditionalButton(true)
            }

            delay(100)

            lifecycle.withResumed {
                interpretateButton.show()
            }
        }
    }

    /**
     * Runs in the reverse order: the interpret button hides first, then save and share hide 50 ms
     * later.
     */
    private fun hideAdditionalButtons() {
        lifecycleScope.launch {
            lifecycle.withResumed {
                interpretateButton.hide()
            }

            delay(50)

            lifecycle.withResumed {
                saveButton.hideAdditionalButton(true)
                shareButton.hideAdditionalButton(false)
            }
        }
    }

}
