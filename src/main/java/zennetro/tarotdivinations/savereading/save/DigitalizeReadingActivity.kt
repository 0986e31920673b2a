/*
 * Lets the user lay out tarot card places on a free canvas by dragging, assign a card to each
 * place, and save the layout as a reading. Dragging the blank onto the container creates a card
 * view through addCard, and dragging a placed card moves it; the container listener tells the two
 * apart by the drag's local state. The starting layout comes from restored instance state, a
 * spread template, or an existing reading, in that order of priority, with positions scaled to the
 * current screen. Each card's data lives in its view tags. Saving turns the container's rounded
 * image views into place items, checks them, and writes the reading to the database before
 * finishing with RESULT_OK.
 */
package zennetro.tarotdivinations.savereading.save

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.DragEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.lifecycleScope
import com.makeramen.roundedimageview.RoundedImageView
import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivination.core.database.models.MSCardArcanaType
import zennetro.tarotdivination.core.database.models.journal.MySpreadModel
import zennetro.tarotdivination.core.database.models.journal.MySpreadPlaceItem
import zennetro.tarotdivination.core.database.models.myreadings.MyReadingModel
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.databinding.DigitalizeReadingViewBinding
import zennetro.tarotdivinations.design.repository.background.BackgroundRepository
import zennetro.tarotdivinations.design.repository.cards_back.CardBackRepository
import zennetro.tarotdivinations.myspreads.defaultPlaceHeight
import zennetro.tarotdivinations.myspreads.defaultPlaceWidth
import zennetro.tarotdivinations.myspreads.cardDescription
import zennetro.tarotdivinations.myspreads.cardId
import zennetro.tarotdivinations.myspreads.setBlankElevation
import zennetro.tarotdivinations.myspreads.setCardWithTag
import zennetro.tarotdivinations.myspreads.setSelectableBackground
import zennetro.tarotdivinations.myspreads.toArcanaTypeId
import zennetro.tarotdivinations.myspreads.create.CardChooseDialog
import zennetro.tarotdivinations.myspreads.create.features.card_menu.MSCardMenuDialog
import zennetro.tarotdivinations.myspreads.create.features.placedesc.PlaceDescriptionDialog
import zennetro.tarotdivinations.myspreads.create.features.placedesc.model.PlaceDescriptionResult
import zennetro.tarotdivinations.myspreads.show.dialogs.description.ShowDescriptionDialog
import zennetro.tarotdivinations.poscalc.PositionCalculation
import zennetro.tarotdivinations.savereading.save.dialogs.SaveReadingDialog
import zennetro.tarotdivinations.spreads.freestyle.DragShadowBuilder
import zennetro.tarotdivinations.spreads.freestyle.getRoundedImageViews
import zennetro.tarotdivinations.spreads.freestyle.getImageViews
import zennetro.tarotdivinations.spreads.freestyle.invisible
import zennetro.tarotdivinations.spreads.freestyle.onLayout
import zennetro.tarotdivinations.spreads.freestyle.px
import zennetro.tarotdivinations.spreads.freestyle.visible
import zennetro.tarotdivinations.styling.StylingHelper
import zennetro.tarotdivinations.utils.SaveInstanceHelper
import zennetro.tarotdivinations.utils.fsAnimateAppear
import zennetro.tarotdivinations.utils.getScreenHeight
import zennetro.tarotdivinations.utils.getScreenWidth
import zennetro.tarotdivinations.utils.isReversedCard
import zennetro.tarotdivinations.utils.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.Serializable

/**
 * No separate list of cards is kept: the container's child views and their tags are the only
 * record of what gets saved or restored.
 */
class DigitalizeReadingActivity : AppCompatActivity() {

    lateinit var binding: DigitalizeReadingViewBinding

    /**
     * Angle in degrees for the blank and for the next card dropped from it; it moves in 45-degree
     * steps and goes back to 0 after every blank drop.
     */
    private var rotation = 0
    private var isPortrait: Boolean = true

    /**
     * Template spread passed by launchForNew. On API 33 and up the typed overload is used; older
     * versions cast and get null on a type mismatch.
     */
    private val baseSpread: MySpreadModel? by lazy {
        if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(ARG_EDIT_SPREAD, MySpreadModel::class.java)
        } else {
            intent.getSerializableExtra(ARG_EDIT_SPREAD) as? MySpreadModel
        }
    }

    /**
     * Reading passed by launchForEdit; when present, saving updates this reading instead of
     * creating a new one.
     */
    private val record: MyReadingModel? by lazy {
        if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(ARG_EDIT_RECORD, MyReadingModel::class.java)
        } else {
            intent.getSerializableExtra(ARG_EDIT_RECORD) as? MyReadingModel
        }
    }

    private val question: String? by lazy {
        intent.getStringExtra(ARG_QUESTION)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate so that the views inflated next use it.
        BackgroundRepository.initBackground(this) {
            setTheme(StylingHelper.getCurrentSpreadsTheme(this))
        }
        super.onCreate(savedInstanceState)

        binding = DigitalizeReadingViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Cancel is the default result; it is replaced only after a save completes.
        setResult(Activity.RESULT_CANCELED)

        // With a template or record, the blank and rotation controls stay hidden until the edit
        // button is tapped. The listener removes itself so the reveal animation runs only once.
        if (baseSpread != null || record != null) {
            binding.rotationButtonContainer.invisible()
            binding.msCreateBlank.invisible()
            binding.editButton.visible()

            binding.editButton.setOnClickListener {
                appearEdits()
                binding.editButton.setOnClickListener(null)
            }
        }

        if (record != null) {
            supportActionBar?.title = getString(R.string.edit_reading)
        }

        binding.msCreateRotate.setOnClickListener { rotate() }
        supportActionBar?.apply {
            setHomeAsUpIndicator(R.drawable.ic_close)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        CardBackRepository.initCardBack(binding.msCreateBlank)

        // The drag starts on touch down with no long press. Returning true consumes every touch
        // event on the blank.
        binding.msCreateBlank.setOnTouchListener { view, motionEvent ->
            val action: Int = motionEvent.action
            if (action == MotionEvent.ACTION_DOWN) {
                startBlankDrag(view)
            }
            true
        }

        // Drags of the blank carry null local state, and drags of a placed card carry that card's
        // view. This lets one listener both create and move cards.
        binding.msCreateContainer.setOnDragListener { view, dropEvent ->
            val draggedView = (dropEvent.localState as? View)
            // The source is hidden for the whole drag so that only the drag shadow is visible.
            if (dropEvent.action == DragEvent.ACTION_DRAG_STARTED) {
                if (draggedView != null) {
                    draggedView.invisible()
                } else {
                    binding.msCreateBlank.invisible()
                }
            }

            if (dropEvent.action == DragEvent.ACTION_DROP) {
                // The drop point is the pointer, so half the blank's size is subtracted to centre
                // the card under it. For example, a drop at x 300 with a blank 100 wide gives x
                // 250.
                val x = dropEvent.x - binding.msCreateBlank.width / 2
                // y is pulled above the blank when the drop would land near or past its top-left
                // corner.
                val y = preventOverlapY(
                    dropEvent.x - binding.msCreateBlank.width / 2,
                    dropEvent.y - binding.msCreateBlank.height / 2
                )
                if (draggedView != null) {
                    draggedView.x = x
                    draggedView.y = y
                } else {
                    addCard(x, y, rotation)
                }
            }

            // DRAG_ENDED arrives even when the drop misses the container, so visibility is
            // restored here and not in ACTION_DROP.
            if (dropEvent.action == DragEvent.ACTION_DRAG_ENDED) {
                if (draggedView != null) {
                    draggedView.visible()
                } else {
                    // The blank comes back only while the container holds fewer than 78 children;
                    // otherwise it stays hidden.
                    if (binding.msCreateContainer.childCount < 78) {
                        // Posting defers the reset until after drag handling has finished, and the
                        // blank reappears unrotated.
                        binding.msCreateBlank.post {
                            clearRotation()
                            binding.msCreateBlank.visible()
                        }
                    }
                }
            }
            true
        }

        // Runs in a coroutine because initPrevRecord may suspend on a database read. Restored
        // state takes priority over the template, and the template over the record.
        lifecycleScope.launch {
            val isCanBeRestored = SaveInstanceHelper.isMyReadingCanBeRestored(savedInstanceState)
            if (isCanBeRestored) {
                SaveInstanceHelper.restoreMyReadingCreate(savedInstanceState) {
                    this@DigitalizeReadingActivity.addCard(
                        x = it.x,
                        y = it.y,
                        rotation = it.rotation.toInt(),
                        title = it.title,
                        subtitle = it.subtitle,
                        arcanaType = it.arcanaType,
                        cardId = it.cardId
                    )
                }
            } else if (baseSpread != null) {
                initBaseSpread(baseSpread)
            } else if (record != null) {
                initPrevRecord(record)
            }
        }
    }

    /**
     * Builds one card view at container coordinates and stores its description, subtitle, arcana
     * type and card in view tags, which saving and restoring read back. It also wires the card
     * menu on click and move-dragging on long press.
     */
    private fun addCard(
        x: Float,
        y: Float,
        rotation: Int = 0,
        title: String? = null,
        subtitle: String? = null,
        arcanaType: MSCardArcanaType? = null,
        animate: Boolean = true,
        cardId: Int? = null
    ) {
        val cardView = RoundedImageView(this)
        cardView.tag = "added"
        cardView.x = x
        cardView.y = y
        cardView.cornerRadius = 6.px()
        CardBackRepository.initCardBack(cardView)
        cardView.scaleType = ImageView.ScaleType.FIT_XY
        cardView.setTag(R.id.tagArcanaType, arcanaType?.type)
        // Blank titles are not stored, so their description tag stays null.
        if (title.isNullOrBlank().not()) {
            cardView.setTag(R.id.tagDescription, title)
        }
        if (subtitle != null) {
            cardView.setTag(R.id.tagSubtitle, subtitle)
        }
        // A card id of 0 is treated like null, as no card assigned. Saving uses 0 for the same
        // meaning.
        if (cardId != null && cardId != 0) {
            cardView.setCardWithTag(cardId)
        }
        cardView.setSelectableBackground()
        cardView.setBlankElevation()

        // Tags are read when the card is clicked, not when it is created, so edits from the
        // description dialog show on the next click.
        cardView.setOnClickListener { view ->
            val cardTitle = cardView.getTag(R.id.tagDescription) as? String
            val cardSubtitle = cardView.getTag(R.id.tagSubtitle) as? String
            val type = cardView.getTag(R.id.tagArcanaType).toArcanaTypeId()
            MSCardMenuDialog(view.context, cardTitle, cardSubtitle, true, type)
                .attachOnDeleteClick {
                    binding.msCreateContainer.removeView(view)
                }
                .attachOnEditClick {
                    PlaceDescriptionDialog(
                        this@DigitalizeReadingActivity,
                        PlaceDescriptionResult(cardTitle, cardSubtitle)
                    ).show {
                        cardView.setTag(R.id.tagDescription, it.title)
                        cardView.setTag(R.id.tagSubtitle, it.subtitle)
                    }
                }
                .attachSetCardClick {
                    CardChooseDialog(this@DigitalizeReadingActivity) { cardRes ->
                        val runeResId = cardView.getTag(R.id.tagRune) as? Int
                        val isRuneReversed = runeResId?.isReversedCard()
                        if (isRuneReversed == true) {
                            cardView.rotation -= 180
                        }
                        cardView.setCardWithTag(cardRes)
                        // Assigning a card changes which place is the next one, so the
                        // highlighting is recomputed.
                        checkNextCard()
                    }.show()
                }
                .show()
        }

        cardView.rotation = rotation.toFloat()
        binding.msCreateContainer.addView(
            cardView,
            defaultPlaceWidth().toInt(),
            defaultPlaceHeight().toInt()
        )

        if (animate) {
            // The appear animation waits for layout so that it runs on a measured view.
            cardView.onLayout { cardView.fsAnimateAppear(null) }
        }

        // Passing the view itself as local state marks this drag as a move in the container's drag
        // listener.
        cardView.setOnLongClickListener { v ->
            val shadowBuilder = DragShadowBuilder(v)
            v.startDrag(null, shadowBuilder, v, 0)
            return@setOnLongClickListener true
        }
    }

    /**
     * Cycles through 0, 45 … 315 and then wraps. For example, 315 + 45 = 360 becomes 0.
     */
    private fun rotate() {
        rotation += 45
        if (rotation >= 360) {
            rotation = 0
        }

        binding.msCreateBlank.rotation = rotation.toFloat()
    }

    private fun clearRotation() {
        rotation = 0
        binding.msCreateBlank.rotation = 0f
    }

    /**
     * startDragAndDrop exists from API 24; older versions use startDrag. Null local state marks
     * this as a new-card drag.
     */
    private fun startBlankDrag(view: View) {
        val shadowBuilder = DragShadowBuilder(view)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.startDragAndDrop(null, shadowBuilder, null, 0)
        } else {
            view.startDrag(null, shadowBuilder, null, 0)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.digitalize_reading_menu, menu)

        // The description entry is shown only when a template spread is present.
        if (baseSpread != null && menu != null) {
            menu.findItem(R.id.spreadDescription)?.isVisible = true
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.gridToggle) {
            binding.cellsView.toggleCells()
            return true
        }

        if (item.itemId == R.id.create_action_save) {
            val cards = arrayListOf<MySpreadPlaceItem>()

            // Every rounded image view becomes a place item in raw container pixels, with arcana
            // type NONE. A view with no card gets card id 0.
            binding.msCreateContainer.getRoundedImageViews().mapTo(cards) { cardView ->
                MySpreadPlaceItem(
                    null,
                    -1,
                    cardView.cardDescription,
                    cardView.x,
                    cardView.y,
                    cardView.rotation.toInt(),
                    cardView.cardId ?: 0,
                    MSCardArcanaType.NONE,
                    null,
                    cardView.getTag(R.id.tagSubtitle) as? String
                )
            }

            // An empty canvas cannot be saved; the menu event is still reported as handled.
            if (cards.isEmpty()) {
                toast(getString(R.string.error_my_spread_empty))
                return true
            }

            // forEach is inline, so this return leaves onOptionsItemSelected at the first card
            // without an assigned card.
            cards.forEach {
                if (it.cardId == 0) {
                    toast(getString(R.string.error_set_all_cards))
                    return true
                }
            }

            // The dialog is prefilled from the template title or the edited reading. An explicitly
            // passed question wins over the record's question.
            val name = baseSpread?.title ?: record?.spreadName
            val question = this@DigitalizeReadingActivity.question ?: record?.question
            val note = record?.note
            SaveReadingDialog(this, cards, name, question, note)
                .attackOnSaveCallback { newName, newQuestion, newNote, records ->
                    val toSave = record?.copy(
                        spreadName = newName,
                        question = newQuestion,
                        note = newNote,
                        cards = records
                    ) ?: MyReadingModel(
                        id = 0,
                        spreadName = newName,
                        question = newQuestion,
                        date = System.currentTimeMillis(),
                        note = newNote,
                        cards = records
                    )

                    // The write runs on the IO dispatcher. The result is set and the activity
                    // finishes once that job completes.
                    lifecycleScope.launch(Dispatchers.IO) {
                        SQLiteMain.getINSTANCE(this@DigitalizeReadingActivity)
                            .saveReading(toSave)
                    }.invokeOnCompletion {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
                .show()
        }

        if (item.itemId == R.id.create_action_orientation) {
            changeOrientation()
            return true
        }

        if (item.itemId == R.id.spreadDescription) {
            baseSpread?.let {
                ShowDescriptionDialog(this, it).show()
            }
            return true
        }

        // The close icon goes through onBackPressed so that the discard prompt applies to it too.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Places every template item, scaled from the template's recorded size and orientation to this
     * screen, without animation. No card id is passed, so every template place starts without a
     * card.
     */
    private fun initBaseSpread(model: MySpreadModel?) {
        model ?: return

        val calculation = PositionCalculation(
            model.width,
            model.height,
            model.isPortrait,
            this.getScreenWidth(),
            this.getScreenHeight()
        )

        model.items.forEach {
            this@DigitalizeReadingActivity.addCard(
                x = calculation.getPosX(it.posX),
                y = calculation.getPosY(it.posY),
                rotation = it.rotation,
                title = it.title,
                subtitle = it.subtitle,
                arcanaType = it.arcanaType,
                animate = false
            )
        }

        checkNextCard()
    }

    /**
     * A reading may arrive without its cards. They are then loaded by id on the IO dispatcher, and
     * the views are added back on the coroutine's original context.
     */
    private suspend fun initPrevRecord(model: MyReadingModel?) {
        model ?: return

        if (model.cards.isEmpty()) {
            model.cards = withContext(Dispatchers.IO) {
                SQLiteMain.getINSTANCE(this@DigitalizeReadingActivity).getReadingItems(model.id)
            }
        }

        val calculation = PositionCalculation(
            model.initialWidth,
            model.initialHeight,
            model.portraitOrientation,
            this.getScreenWidth(),
            this.getScreenHeight()
        )

        model.cards.forEach {
            this@DigitalizeReadingActivity.addCard(
                x = calculation.getPosX(it.posX),
                y = calculation.getPosY(it.posY),
                rotation = it.rotation,
                title = it.title,
                subtitle = it.subtitle,
                arcanaType = it.arcanaType,
                animate = false,
                cardId = it.cardId
            )
        }

        checkNextCard()
    }

    /**
     * Unspecified counts as portrait, so the first toggle always switches to landscape.
     */
    private fun changeOrientation() {
        when (requestedOrientation) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED -> {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                isPortrait = false
            }
            else -> {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                isPortrait = true
            }
        }
    }

    /**
     * Asks for confirmation whenever the container has any child view; otherwise closes normally.
     */
    override fun onBackPressed() {
        if (binding.msCreateContainer.childCount > 0) {
            val alert = AlertDialog.Builder(
                this,
                StylingHelper.getSmallAlertDialogTheme(this)
            )
            alert.setTitle(getString(R.string.discard_reading))
            alert.setPositiveButton(R.string.discard) { _, _ -> finish() }
            alert.setNegativeButton(R.string.cancel, null)
            alert.create().show()
        } else {
            super.onBackPressed()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the current image views into the bundle; onCreate restores them through
        // SaveInstanceHelper.
        SaveInstanceHelper.saveMyReadingCreate(outState, binding.msCreateContainer.getImageViews())
    }

    /**
     * Compares the drop point against a corner 32.px() above and left of the blank. If the point
     * is below and right of it, y moves to 64.px() above the blank's top. For example, with
     * 32.px() = 84 and the blank at y 1000, a y of 950 becomes 832.
     */
    private fun preventOverlapY(x: Float, y: Float): Float {
        val blankY = binding.msCreateBlank.y - 32.px()
        val blankX = binding.msCreateBlank.x - 32.px()
        return if (y > blankY && x > blankX) {
            binding.msCreateBlank.y - 32.px() - 32.px()
        } else {
            y
        }
    }

    /**
     * Applies only with a template. Places without a card are dimmed to half alpha, except the
     * next place to fill, which stays fully opaque.
     */
    private fun checkNextCard() {
        baseSpread ?: return

        val cards = binding.msCreateContainer.getRoundedImageViews()
        // If the first card has no card id, the next index is 0. Otherwise it is the first index
        // without a card, or -1 when all places are filled so that none matches. For example, ids
        // [5, null, null] give next 1 and alphas 1, 1, 0.5.
        val nextCardId = cards.firstOrNull()?.cardId?.let { cards.indexOfFirst { it.cardId == null } } ?: 0
        cards.forEachIndexed { index, view ->
            view.alpha = when {
                index == nextCardId -> 1f
                view.cardId == null -> 0.5f
                else -> 1f
            }
        }
    }

    /**
     * First fades the edit button down and out, then fades the rotation controls and the blank up
     * and in together.
     */
    private fun appearEdits() {
        val firstAnimator = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(binding.editButton, View.ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(binding.editButton, View.TRANSLATION_Y, 0f, 32.px())
            )
            interpolator = FastOutSlowInInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                // The button is made invisible once its fade ends so that it no longer takes
                // touches.
                override fun onAnimationEnd(animation: Animator) { binding.editButton.invisible() }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}

            })
        }

        val secondAnimator = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(binding.rotationButtonContainer, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(binding.rotationButtonContainer, View.TRANSLATION_Y, 32.px(), 0f)
            )
            interpolator = FastOutSlowInInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                // Both revealed views start invisible, so each is made visible as its own fade
                // begins.
                override fun onAnimationStart(animation: Animator) { binding.rotationButtonContainer.visible() }
            })
        }

        val thirdAnimator = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(binding.msCreateBlank, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(binding.msCreateBlank, View.TRANSLATION_Y, 32.px(), 0f)
            )
            interpolator = FastOutSlowInInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) { binding.msCreateBlank.visible() }
            })
        }

        val secondCompilation = AnimatorSet().apply {
            playTogether(secondAnimator, thirdAnimator)
        }

        AnimatorSet().apply {
            playSequentially(firstAnimator, secondCompilation)
            // The duration set on the outer set applies to each child animation, so the two phases
            // take about 300 ms each.
            duration = 300
        }.start()
    }

    companion object {

        //  Arguments
        private const val ARG_EDIT_SPREAD = "ARG_EDIT_SPREAD"
        private const val ARG_QUESTION = "ARG_QUESTION"
        const val ARG_EDIT_RECORD = "ARG_EDIT_RECORD"

        /**
         * The template and question are both optional; missing extras read back as null.
         */
        fun launchForNew(context: Context, spreadBase: MySpreadModel? = null, question: String? = null) {
            val intent = Intent(context, DigitalizeReadingActivity::class.java)
            intent.putExtra(ARG_EDIT_SPREAD, spreadBase)
            intent.putExtra(ARG_QUESTION, question)
            context.startActivity(intent)
        }

        fun launchForEdit(context: Context, record: MyReadingModel? = null) {
            val intent = Intent(context, DigitalizeReadingActivity::class.java)
            // The cast selects the Serializable overload of putExtra for the record.
            intent.putExtra(ARG_EDIT_RECORD, record as Serializable?)
            context.startActivity(intent)
        }

    }
}
