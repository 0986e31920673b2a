/*
 * Lets the user lay out a custom spread by dragging a blank card template onto a container, where
 * each drop adds a card view at the drop point with the currently chosen rotation. The drag
 * listener decides what a drag means from its local state: null means a new card from the blank,
 * and a view means a placed card being moved. Each card's title, subtitle and arcana type live
 * only in view tags, which the menu dialogs update and which saving reads back into place items.
 * On save, the container is snapshotted to a bitmap and the spread is either updated or stored
 * new. On recreation, cards are rebuilt from the saved instance state, also through addCard.
 */
package zennetro.tarotdivinations.myspreads.create

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.DragEvent
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.makeramen.roundedimageview.RoundedImageView
import zennetro.tarotdivination.core.database.models.MSCardArcanaType
import zennetro.tarotdivination.core.database.models.toArcanaType
import zennetro.tarotdivination.core.database.models.journal.MySpreadModel
import zennetro.tarotdivination.core.database.models.journal.MySpreadPlaceItem
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.databinding.MySpreadCreateBinding
import zennetro.tarotdivinations.design.repository.background.BackgroundRepository
import zennetro.tarotdivinations.design.repository.cards_back.CardBackRepository
import zennetro.tarotdivinations.myspreads.MySpreadRepository
import zennetro.tarotdivinations.myspreads.create.features.card_menu.MSCardMenuDialog
import zennetro.tarotdivinations.myspreads.create.features.placedesc.PlaceDescriptionDialog
import zennetro.tarotdivinations.myspreads.create.features.placedesc.model.PlaceDescriptionResult
import zennetro.tarotdivinations.myspreads.defaultPlaceHeight
import zennetro.tarotdivinations.myspreads.defaultPlaceWidth
import zennetro.tarotdivinations.myspreads.setBlankElevation
import zennetro.tarotdivinations.myspreads.setSelectableBackground
import zennetro.tarotdivinations.myspreads.toArcanaTypeId
import zennetro.tarotdivinations.poscalc.PositionCalculation
import zennetro.tarotdivinations.savereading.save.DigitalizeReadingActivity
import zennetro.tarotdivinations.spreads.freestyle.DragShadowBuilder
import zennetro.tarotdivinations.spreads.freestyle.getAllChildrens
import zennetro.tarotdivinations.spreads.freestyle.getImageViews
import zennetro.tarotdivinations.spreads.freestyle.invisible
import zennetro.tarotdivinations.spreads.freestyle.onLayout
import zennetro.tarotdivinations.spreads.freestyle.px
import zennetro.tarotdivinations.spreads.freestyle.toBitmap
import zennetro.tarotdivinations.spreads.freestyle.visible
import zennetro.tarotdivinations.styling.StylingHelper
import zennetro.tarotdivinations.utils.SaveInstanceHelper
import zennetro.tarotdivinations.utils.extractInt
import zennetro.tarotdivinations.utils.fsAnimateAppear
import zennetro.tarotdivinations.utils.getScreenHeight
import zennetro.tarotdivinations.utils.getScreenWidth
import zennetro.tarotdivinations.utils.log
import zennetro.tarotdivinations.utils.toast

class CreateSpreadActivity : AppCompatActivity() {

    companion object {
        private const val ARG_SAVE_READING = "ARG_SAVE_READING"
        private const val ARG_EDIT_SPREAD = "ARG_EDIT_SPREAD"

        /**
         * Passes the spread to edit, or null for a new one, as a Serializable extra that onCreate
         * reads back into editedSpread.
         */
        fun launch(context: Context, editableSpread: MySpreadModel? = null) {
            val intent = Intent(context, CreateSpreadActivity::class.java)
            intent.putExtra(ARG_EDIT_SPREAD, editableSpread)
            context.startActivity(intent)
        }

        /**
         * Does not open this screen; it hands the spread to DigitalizeReadingActivity.
         */
        fun launchForReading(context: Context, editableSpread: MySpreadModel? = null) {
            DigitalizeReadingActivity.launchForNew(context, editableSpread)
        }
    }

    lateinit var binding: MySpreadCreateBinding

    /**
     * Rotation in degrees for the next card dropped from the blank: one of 0, 45, …, 315, reset to
     * 0 after every blank drag ends.
     */
    private var rotation = 0
    /**
     * Stored into the saved MySpreadModel; changeOrientation keeps it in step with the requested
     * orientation.
     */
    private var isPortrait = true


    /**
     * Null when creating a new spread; a non-null _id makes saving update instead of insert, and
     * its title and description prefill the save dialog.
     */
    private var editedSpread: MySpreadModel? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and inflation so the inflated views pick it
        // up.
        BackgroundRepository.initBackground(this) {
            setTheme(StylingHelper.getCurrentSpreadsTheme(this))
        }
        super.onCreate(savedInstanceState)
        // Any requested orientation other than landscape, including unspecified, counts as
        // portrait.
        isPortrait = requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        binding = MySpreadCreateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.gridView.toggleCells()
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        editedSpread = intent?.getSerializableExtra(ARG_EDIT_SPREAD) as? MySpreadModel

        binding.msCreateRotate.setOnClickListener { rotate() }
        CardBackRepository.initCardBack(binding.msCreateBlank)
        // Returning true consumes every touch, and a drag starts only on ACTION_DOWN, so the blank
        // never receives clicks.
        binding.msCreateBlank.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                startBlankDrag(view)
            }
            true
        }

        // localState is null for a blank drag (startBlankDrag passes null) and is the card itself
        // for a long-press move.
        binding.msCreateContainer.setOnDragListener { _, dragEvent ->
            val targetView = dragEvent.localState as? View

            if (dragEvent.action == DragEvent.ACTION_DRAG_STARTED) {
                if (targetView != null) {
                    targetView.invisible()
                } else {
                    binding.msCreateBlank.invisible()
                }
            }
            if (dragEvent.action == DragEvent.ACTION_DROP) {
                // Centers the card on the drop point using the blank's size: a drop at x=300 with
                // a 100 px wide blank gives posX 250.
                val posX = dragEvent.x - binding.msCreateBlank.width / 2
                val posY = preventOverlapY(
                    posX,
                    dragEvent.y - binding.msCreateBlank.height / 2
                )
                if (targetView != null) {
                    targetView.x = posX
                    targetView.y = posY
                } else {
                    log("X: $posX, Y: $posY")
                    addCard(posX, posY, rotation)
                    // The tag acts as a one-shot flag: the first new card swaps in the hint text,
                    // and the second hides the label.
                    if (binding.msCreateDragText.tag == null) {
                        binding.msCreateDragText.text = getString(R.string.my_spread_create_hint)
                        binding.msCreateDragText.tag = true
                    } else {
                        binding.msCreateDragText.invisible()
                    }
                }
            }
            if (dragEvent.action == DragEvent.ACTION_DRAG_ENDED) {
                if (targetView != null) {
                    targetView.visible()
                } else if (binding.msCreateContainer.childCount < 78) {
                    // Posted so the reset and reappearance run after the drag finishes.
                    binding.msCreateBlank.post {
                        clearRotation()
                        binding.msCreateBlank.visible()
                    }
                }
            }
            log("dragEven: ${dragEvent.action}")
            return@setOnDragListener true
        }
        // The edited spread is loaded only on first creation; after recreation the saved state
        // restores the cards, and both paths go through addCard.
        if (savedInstanceState == null) {
            initForEdit(editedSpread)
        } else {
            editedSpread?.let { supportActionBar?.title = it.title }
        }
        // Each saved card is re-added with its stored position, rotation, title, subtitle and
        // arcana type; nothing happens on a first launch.
        SaveInstanceHelper.restoreMySpreadCreate(savedInstanceState) {
            addCard(it.x, it.y, it.rotation.toInt(), it.title, it.subtitle, it.arcanaType)
        }
    }

    /**
     * Builds a card view whose state is carried entirely in tags: "added", arcana type,
     * description and subtitle. The card is tinted when untitled, opens a menu on click, and
     * starts a move on long click.
     */
    private fun addCard(
        posX: Float, posY: Float,
        rotation: Int = 0,
        description: String? = null,
        subtitle: String? = null,
        arcanaType: MSCardArcanaType? = null
    ) {
        val view = RoundedImageView(this).apply {
            tag = "added"
            x = posX
            y = posY
            cornerRadius = 6.px()
            CardBackRepository.initCardBack(this)
            scaleType = ImageView.ScaleType.FIT_XY
            // Stores null when no arcana type is given; saving maps that to NONE.
            setTag(R.id.tagArcanaType, arcanaType?.type)
            // A null or blank description leaves no description tag and tints the card to mark it
            // as untitled.
            if (!description.isNullOrBlank()) {
                setTag(R.id.tagDescription, description)
            } else {
                setColorFilter(ContextCompat.getColor(context, R.color.colorCardNoTitle), PorterDuff.Mode.MULTIPLY)
            }
            if (subtitle != null) {
                setTag(R.id.tagSubtitle, subtitle)
            }
            setSelectableBackground()
            setBlankElevation()
            foregroundGravity = Gravity.CENTER
            foregroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorAccent))
            // Tags are read when the card is tapped, so the menu reflects earlier edits and arcana
            // type changes.
            setOnClickListener { clicked ->
                val desc = getTag(R.id.tagDescription) as? String
                val sub = getTag(R.id.tagSubtitle) as? String
                MSCardMenuDialog(
                    clicked.context,
                    desc,
                    sub,
                    false,
                    selectedArcanaType = getTag(R.id.tagArcanaType).toArcanaTypeId()
                )
                    .attachOnDeleteClick {
                        binding.msCreateContainer.removeView(clicked)
                    }
                    .attachOnEditClick {
                        // On a result, the tint is cleared only when the new title is non-blank,
                        // and both tags are overwritten even with null values.
                        PlaceDescriptionDialog(
                            this@CreateSpreadActivity,
                            PlaceDescriptionResult(desc, sub)
                        )
                            .show {
                                if (it.title.isNullOrBlank()) {
                                    setColorFilter(ContextCompat.getColor(context, R.color.colorCardNoTitle),
                                        PorterDuff.Mode.MULTIPLY)
                                } else {
                                    colorFilter = null
                                }
                                setTag(R.id.tagDescription, it.title)
                                setTag(R.id.tagSubtitle, it.subtitle)
                            }
                    }
                    .attachArcanaTypeListener {
                        setTag(R.id.tagArcanaType, it)
                    }
                    .show()
            }
            // This is the parameter rotation, not the activity field, because inside apply the
            // view's own rotation property shadows the field.
            this.rotation = rotation.toFloat()
        }
        binding.msCreateContainer.addView(
            view,
            defaultPlaceWidth().toInt(),
            defaultPlaceHeight().toInt()
        )
        // The appear animation waits for layout so it runs with the card's final size.
        view.onLayout {
            view.fsAnimateAppear(null)
        }
        // The view itself is the drag's local state, so the container listener moves it instead of
        // adding a new card.
        view.setOnLongClickListener {
            it.startDrag(null, DragShadowBuilder(it), it, 0)
            return@setOnLongClickListener true
        }
    }

    /**
     * Steps by 45 degrees and wraps: 315 + 45 = 360 becomes 0.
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
     * Null local state tells the drag listener that a new card is being created.
     */
    private fun startBlankDrag(view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // startDragAndDrop needs API 24 (N); older devices fall back to startDrag.
            view.startDragAndDrop(
                null,
                DragShadowBuilder(view),
                null,
                0
            )
        } else {
            view.startDrag(
                null,
                DragShadowBuilder(view),
                null,
                0
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(
            R.menu.create_menu,
            menu
        )
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.create_action_save) {
            // Rebuilds place items from each child's position, rotation and tags; ids are left
            // null and -1.
            val allChildrens =
                binding.msCreateContainer.getAllChildrens().map {
                    val description = it.getTag(R.id.tagDescription)?.toString()
                    val posX = it.x
                    val posY = it.y
                    val rotation = it.rotation.toInt()
                    // The rune tag is parsed with extractInt and falls back to 0 when missing.
                    val rune = it.getTag(R.id.tagRune)?.toString()?.extractInt() ?: 0

                    // Tag value to id to MSCardArcanaType, with NONE when the tag or a conversion
                    // step is null.
                    val type = it.getTag(R.id.tagArcanaType)?.toArcanaTypeId()?.toArcanaType() ?: MSCardArcanaType.NONE
                    val subtitle = it.getTag(R.id.tagSubtitle) as? String

                    MySpreadPlaceItem(
                        null,
                        -1,
                        description,
                        posX,
                        posY,
                        rotation,
                        rune,
                        type,
                        null,
                        subtitle
                    )
                }

            // An empty layout is refused with a toast, and the save dialog is never shown.
            if (allChildrens.isEmpty()) {
                toast(getString(R.string.error_my_spread_empty))
                return true
            }

            SaveSpreadDialog(
                this,
                allChildrens,
                initTitle = editedSpread?.title,
                initDesc = editedSpread?.description,
                isReading = false
            )
                .attackOnSaveCallback { title, description, items ->
                    //removing foreground for selected cards
                    binding.msCreateContainer.getAllChildrens().map {
                        // Done before toBitmap below, so the saved snapshot shows no selection
                        // highlight.
                        it.foreground = null
                    }
                    val constructedItem = MySpreadModel(
                        _id = editedSpread?._id,
                        title = title,
                        description = description,
                        items = items,
                        isPortrait = isPortrait,
                    )
                    // Update only when the edited spread already has an id; otherwise store a new
                    // spread flagged as not a reading.
                    if (editedSpread?._id != null) {
                        MySpreadRepository.updateSpread(
                            this,
                            constructedItem,
                            binding.msCreateContainer.toBitmap()
                        )
                    } else {
                        MySpreadRepository.save(
                            this,
                            constructedItem,
                            binding.msCreateContainer.toBitmap(),
                            isReading = false
                        )
                    }
                    // The activity closes right after handing off the save, without waiting for a
                    // result.
                    finish()
                }
                .show()
        }
        if (item.itemId == R.id.create_action_orientation) {
            changeOrientation()
            return true
        }
        if (item.itemId == R.id.msCreateActionGrid) {
            binding.gridView.toggleCells()
        }

        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    private fun preventOverlapY(posX: Float, posY: Float): Float {
        val maxBorderY = binding.msCreateBlank.y - 32.px()
        val maxBorderX = binding.msCreateBlank.x - 32.px()
        return if (posY > maxBorderY && posX > maxBorderX) {
            maxBorderY - 32.px()
        } else posY
    }

    /**
     * Returns at once when there is nothing to edit.
     */
    private fun initForEdit(spread: MySpreadModel?) {
        spread ?: return
        this.supportActionBar?.title = spread.title
        // Maps stored coordinates from the spread's saved size and orientation onto this screen's
        // size before adding each card.
        PositionCalculation(
            spread.width,
            spread.height,
            spread.isPortrait,
            getScreenWidth(),
            getScreenHeight()
        ).apply {
            spread.items.forEach {
                addCard(
                    this.getPosX(it.posX),
                    this.getPosY(it.posY),
                    it.rotation,
                    it.title,
                    it.subtitle,
                    arcanaType = it.arcanaType
                )
            }
        }
        // Switching to landscape can recreate the activity; the cards just added are carried over
        // by onSaveInstanceState, and initForEdit does not run again because savedInstanceState is
        // then non-null.
        if (!spread.isPortrait) {
            changeOrientation()
        }
    }

    /**
     * Portrait or unspecified toggles to landscape, and anything else toggles to portrait;
     * isPortrait is updated to match.
     */
    private fun changeOrientation() {
        requestedOrientation = if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        ) {
            isPortrait = false
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            isPortrait = true
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    private var intAd: InterstitialAd? = null

    /**
     * Any child in the container triggers an exit confirmation; Exit finishes the activity, and
     * Cancel only dismisses the dialog. The action bar home button also routes here.
     */
    override fun onBackPressed() {
        if (binding.msCreateContainer.childCount > 0) {
            val builder = AlertDialog.Builder(this, StylingHelper.getSmallAlertDialogTheme(this))
            builder.setTitle(
                getString(R.string.exist_spread_builder_message)
            )
            builder.setPositiveButton(R.string.exit) { _, _ ->
                finish()
            }
            builder.setNegativeButton(
                R.string.cancel,
                null
            )
            builder.create().show()
        } else super.onBackPressed()
    }

    /**
     * Stores the views returned by getImageViews, which onCreate replays through addCard.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        SaveInstanceHelper.saveMySpreadCreate(
            outState,
            binding.msCreateContainer.getImageViews()
        )
    }
}
