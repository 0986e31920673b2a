/*
 * Lets the user choose the app's visual styles: the table background, the card deck, the picker
 * background and the colours of shared images. onCreate builds each section into its own
 * FlexboxLayout. Each tile shows a check foreground when it is the saved choice, or a lock
 * foreground when it needs premium and the user lacks it. Clicking a tile either opens the
 * remove-ads dialog or saves the choice through its repository or prefs and moves the check mark.
 * After a purchase the dialog callback rebuilds the sections, so the lock state is evaluated
 * again.
 */
package zennetro.tarotdivinations.styling

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.lifecycleScope
import com.google.android.flexbox.FlexboxLayout
import com.makeramen.roundedimageview.RoundedImageView
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.app.AppClass
import zennetro.tarotdivinations.decks.DeckTypes
import zennetro.tarotdivinations.decks.DecksRepository
import zennetro.tarotdivinations.design.model.CardBackModel
import zennetro.tarotdivinations.design.repository.background.BackgroundModel
import zennetro.tarotdivinations.design.repository.background.BackgroundPrefs
import zennetro.tarotdivinations.design.repository.background.BackgroundRepository
import zennetro.tarotdivinations.design.repository.cards_back.CardBackRepository
import zennetro.tarotdivinations.design.repository.picker.PickerBackgroundPrefs
import zennetro.tarotdivinations.design.repository.picker.PickerBackgroundRepository
import zennetro.tarotdivinations.design.repository.share_style.ShareStylePrefs
import zennetro.tarotdivinations.design.repository.share_style.ShareStyleRepository
import zennetro.tarotdivinations.myspreads.defaultPlaceHeight
import zennetro.tarotdivinations.myspreads.defaultPlaceWidth
import zennetro.tarotdivinations.spreads.freestyle.getAllChildrens
import zennetro.tarotdivinations.spreads.freestyle.px
import zennetro.tarotdivinations.start.RemoveAdsDialogHelper
import zennetro.tarotdivinations.styling.custom_view.StylingShareColorsView
import zennetro.tarotdivinations.utils.clearForeground
import zennetro.tarotdivinations.utils.setForeground
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class StylingActivity : AppCompatActivity() {

    /**
     * Card-back tile size comes from the shared place dimensions, so tiles match the cards used in
     * spreads.
     */
    private val coverHeight = defaultPlaceHeight().toInt()
    private val coverWidth = defaultPlaceWidth().toInt()
    /**
     * Background tiles are square: 70 converted with px().
     */
    private val bgSize = 70.px().toInt()

    private val defMargin = 8.px().toInt()
    private val defCornerRadius = 5.px()
    private val borderSize = 4.px()
    /**
     * Backgrounds with id at or above this value are premium-only; for example id 2 stays free and
     * id 3 is locked.
     */
    private val lockedAfter = 3

    /**
     * Created lazily because the activity context is not ready until onCreate; the share click
     * handler uses it to save asynchronously.
     */
    internal val sharePrefs by lazy {
        ShareStylePrefs(context = this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and setContentView, so the inflated layout
        // uses it.
        setTheme(R.style.AppBaseTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_styling)
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
        // Runs after setContentView because building the background tiles also updates the preview
        // frame looked up by id.
        fillBackgroundsContainer()
        findViewById<CheckBox>(R.id.styleTintBackgroundCheckbox).apply {
            isChecked = BackgroundPrefs.isBackgroundTintEnabled(context)
            setOnCheckedChangeListener { _, isChecked ->
                BackgroundPrefs.setBackgroundTintEnabled(context, isChecked)
            }
        }
        initDecks()
        fillPickerBackgroundsContainer()
        fillShareColorsContainer()
    }

    private fun initDecks() {
        val decksRepository = DecksRepository.get(this)
        lifecycleScope.launch {
            // collectLatest rebuilds the deck marks on every emission. A null value counts as the
            // standard deck. Any other prefix that matches neither deck leaves both marks
            // unchanged.
            decksRepository.deckUpdatedFlow.collectLatest {
                if (it == null || it == DeckTypes.STANDARD.prefix) {
                    findViewById<RoundedImageView>(R.id.styleCardsDeckWaite).setForeground(R.drawable.ic_checked)
                    findViewById<RoundedImageView>(R.id.styleCardsDeckCelestial).clearForeground()
                } else if (it == DeckTypes.CELESTIAL.prefix) {
                    findViewById<RoundedImageView>(R.id.styleCardsDeckCelestial).setForeground(R.drawable.ic_checked)
                    findViewById<RoundedImageView>(R.id.styleCardsDeckWaite).clearForeground()
                }
            }
        }
        findViewById<RoundedImageView>(R.id.styleCardsDeckWaite).setOnClickListener {
            // The click only saves the deck; the check mark moves when deckUpdatedFlow emits the
            // new value.
            lifecycleScope.launch { decksRepository.saveCurrentDeck(DeckTypes.STANDARD) }
        }
        // The lock icon is set once here, but the click handler below checks premium again at
        // click time.
        if (!AppClass.billingHelper.isPremiumUser()) {
            findViewById<RoundedImageView>(R.id.styleCardsDeckCelestial).lockView()
        }
        findViewById<RoundedImageView>(R.id.styleCardsDeckCelestial).setOnClickListener {
            if (AppClass.billingHelper.isPremiumUser()) {
                lifecycleScope.launch {
                    decksRepository.saveCurrentDeck(DeckTypes.CELESTIAL)
                }
            } else {
                showRemoveAdsDialog()
            }
        }
    }

    private fun fillBackgroundsContainer() {
        // Clearing first makes the method safe to call again, which showRemoveAdsDialog does after
        // a purchase.
        findViewById<FlexboxLayout>(R.id.styleBackgroundContainer).removeAllViews()
        BackgroundRepository.getCardBackPatterns(this).forEach {
            findViewById<FlexboxLayout>(R.id.styleBackgroundContainer).addView(getBackgroundImageView(it))
        }
    }

    private fun fillPickerBackgroundsContainer() {
        findViewById<FlexboxLayout>(R.id.stylePickerBackContainer).removeAllViews()
        // This instance performs the asynchronous save, while the static getter below reads the
        // current id.
        val prefs = PickerBackgroundPrefs(context = this)
        PickerBackgroundRepository.getAllPickerBackgrounds(this).forEach {
            val customBg = PickerBackgroundRepository.getPickerBackgroundById(this, it.id)
            val view = RoundedImageView(this).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                // When the lookup by id returns null, the tile shows the wood resource with a
                // white border instead of the item's own drawable.
                if (customBg == null) {
                    borderColor = Color.WHITE
                    borderWidth = borderSize
                    setImageResource(R.drawable.wood_bg)
                } else {
                    setImageDrawable(it.drawable)
                }
                val size = resources.getDimension(R.dimen.imageStartRuneWidth).toInt()
                layoutParams = FlexboxLayout.LayoutParams(size, size).apply {
                    val margin = 8.px().toInt()
                    setMargins(margin, margin, margin, margin)
                }
                foregroundGravity = Gravity.CENTER
                if (PickerBackgroundPrefs.getCurrentPickerBackgroundId(this@StylingActivity) == it.id) {
                    checkView()
                }
                // Lock runs after check, so a premium tile that is also selected shows the lock
                // rather than the check. Id 0 is never locked.
                if (it.id > 0 && !AppClass.billingHelper.isPremiumUser()) {
                    lockView()
                }
                setOnClickListener { _ ->
                    if (it.id > 0 && !AppClass.billingHelper.isPremiumUser()) {
                        showRemoveAdsDialog()
                    } else {
                        lifecycleScope.launch { prefs.setCurrentPickerBackground(it.id) }
                        // Every child in the container loses its foreground before the clicked
                        // tile is checked, so only one check mark stays visible. The save runs in
                        // a coroutine, so this UI update does not wait for it.
                        this@StylingActivity.findViewById<FlexboxLayout>(R.id.stylePickerBackContainer).getAllChildrens().forEach { view ->
                            view.foreground = null
                        }
                        checkView()
                    }
                }
            }
            findViewById<FlexboxLayout>(R.id.stylePickerBackContainer).addView(view)
        }
    }

    private fun fillShareColorsContainer() {
        findViewById<FlexboxLayout>(R.id.styleShareImageColorsContainer).removeAllViews()
        ShareStyleRepository.getAllShareStyles().forEach {
            // Each tile draws the style's background colour and star colour instead of an image.
            val view = StylingShareColorsView(this).apply {
                setColors(it.colorBackground, it.colorStars)
                val size = resources.getDimension(R.dimen.imageStartRuneWidth).toInt()
                layoutParams = FlexboxLayout.LayoutParams(size, size).apply {
                    val margin = 8.px().toInt()
                    setMargins(margin, margin, margin, margin)
                }
                foregroundGravity = Gravity.CENTER
                if (ShareStylePrefs.getCurrentShareStyleId(this@StylingActivity) == it.id) {
                    checkView()
                }
                if (it.id > 0 && !AppClass.billingHelper.isPremiumUser()) {
                    lockView()
                }
                setOnClickListener { _ ->
                    if (it.id > 0 && !AppClass.billingHelper.isPremiumUser()) {
                        showRemoveAdsDialog()
                    } else {
                        // The save is tied to the lifecycle and runs while the activity is at
                        // least resumed.
                        lifecycleScope.launchWhenResumed { sharePrefs.setCurrentShareBackground(it.id) }
                        this@StylingActivity.findViewById<FlexboxLayout>(R.id.styleShareImageColorsContainer).getAllChildrens().forEach { view ->
                            view.foreground = null
                        }
                        checkView()
                    }
                }
            }
            findViewById<FlexboxLayout>(R.id.styleShareImageColorsContainer).addView(view)
        }
    }

    /**
     * Builds a card-back tile of cover size. It is checked when the model is marked selected and
     * locked for non-premium users unless the id is 0, 12 or 15.
     */
    private fun getCardImageView(mode: CardBackModel): RoundedImageView {
        val image = RoundedImageView(this)
        image.setImageResource(mode.res)
        image.cornerRadius = defCornerRadius
        image.layoutParams = FlexboxLayout.LayoutParams(coverWidth, coverHeight).apply {
            setMargins(defMargin, defMargin, defMargin, defMargin)
        }
        if (mode.isSelected) {
            image.checkView()
        }
        if (!AppClass.billingHelper.isPremiumUser()
            && mode.id != 0 && mode.id != 12 && mode.id != 15
        ) {
            image.lockView()
            image.setOnClickListener {
                showRemoveAdsDialog()
            }
        } else {
            // A click checks the tile, saves its id through CardBackRepository, pulses the tile
            // and reports RESULT_OK.
            image.setOnClickListener {
                clearCardsForegrounds()
                image.checkView()
                CardBackRepository.saveCardBackId(it.context, mode.id)

                val animatorSet = AnimatorSet()
                // Both axes scale 1 → 1.1 → 1 together over 300 ms, giving one short pulse.
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(image, View.SCALE_X, 1f, 1.1f, 1f),
                        ObjectAnimator.ofFloat(image, View.SCALE_Y, 1f, 1.1f, 1f)
                )
                animatorSet.interpolator = FastOutSlowInInterpolator()
                animatorSet.duration = 300
                animatorSet.start()
                // This lets the activity that started this screen for a result know a style was
                // saved.
                setResult(Activity.RESULT_OK)
            }
        }
        return image
    }

    /**
     * Builds a square background tile. When the background is the saved one, it also applies that
     * background to the preview frame.
     */
    private fun getBackgroundImageView(mode: BackgroundModel): RoundedImageView {
        val image = RoundedImageView(this)
        image.cornerRadius = defCornerRadius
        image.layoutParams = FlexboxLayout.LayoutParams(bgSize, bgSize).apply {
            setMargins(defMargin, defMargin, defMargin, defMargin)
        }
        image.setImageResource(mode.originalRes)
        image.background = ColorDrawable(ContextCompat.getColor(this, R.color.backgroundColor))
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        image.borderColor = Color.WHITE
        image.borderWidth = borderSize
        // A selected id of 0 gets no check mark, and the preview frame keeps the background from
        // the layout.
        if (mode.isSelected && mode.id != 0) {
            image.checkView()
            findViewById<FrameLayout>(R.id.stylePreviewBg).setBackgroundResource(mode.backgroundRes)
            // Id 1 shows the preview at full opacity; every other id is drawn at 0.3 alpha.
            if (mode.id == 1) {
                findViewById<FrameLayout>(R.id.stylePreviewBg).alpha = 1f
            } else {
                findViewById<FrameLayout>(R.id.stylePreviewBg).alpha = 0.3f
            }
        }
        // With lockedAfter = 3, a non-premium user can pick ids 0–2, and ids 3 and above open the
        // purchase dialog.
        if (!AppClass.billingHelper.isPremiumUser()
            && mode.id >= lockedAfter
        ) {
            image.lockView()
            image.setOnClickListener {
                showRemoveAdsDialog()
            }
        } else {
            image.setOnClickListener {
                // Only unlocked tiles are cleared, so lock icons survive while the check mark
                // moves to the clicked tile.
                clearBackgroundsForegrounds()
                image.checkView()
                if (mode.id == 1) {
                    findViewById<FrameLayout>(R.id.stylePreviewBg).alpha = 1f
                } else {
                    findViewById<FrameLayout>(R.id.stylePreviewBg).alpha = 0.3f
                }
                // The preview is updated before the id is persisted, so the change shows
                // immediately.
                findViewById<FrameLayout>(R.id.stylePreviewBg).setBackgroundResource(mode.backgroundRes)
                BackgroundRepository.saveCardBackId(it.context, mode.id)

                val animatorSet = AnimatorSet()
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(image, View.SCALE_X, 1f, 1.1f, 1f),
                        ObjectAnimator.ofFloat(image, View.SCALE_Y, 1f, 1.1f, 1f)
                )
                animatorSet.interpolator = FastOutSlowInInterpolator()
                animatorSet.duration = 300
                animatorSet.start()
                setResult(Activity.RESULT_OK)
            }
        }
        return image
    }

    private fun clearCardsForegrounds() {
    }

    /**
     * Relies on the view tag that lockView sets to tell locked tiles apart from checked ones.
     */
    private fun clearBackgroundsForegrounds() {
        findViewById<FlexboxLayout>(R.id.styleBackgroundContainer).getAllChildrens().forEach { view ->
            if (view is RoundedImageView && !view.isLocked()) {
                view.foreground = null
            }
        }
    }

    /**
     * Shows the check drawable centred over the view and tinted with the accent colour; it
     * replaces any existing foreground.
     */
    private fun View.checkView() {
        foreground = ContextCompat.getDrawable(context, R.drawable.ic_checked)
        foregroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorAccent))
        foregroundGravity = Gravity.CENTER
    }

    /**
     * Besides the lock icon, this records the locked state in the view tag, which
     * clearBackgroundsForegrounds reads.
     */
    private fun View.lockView() {
        foreground = ContextCompat.getDrawable(context, R.drawable.ic_lock)
        foregroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorAccent))
        foregroundGravity = Gravity.CENTER
        this.setLocked(true)
    }

    /**
     * The view tag holds the lock flag, so any other use of the tag on these tiles would overwrite
     * it.
     */
    private fun View.setLocked(isLocked: Boolean) {
        tag = isLocked
    }

    private fun View.isLocked(): Boolean {
        // A missing or non-Boolean tag counts as unlocked.
        return tag as? Boolean ?: false
    }

    /**
     * When the purchase callback fires, the three tile containers are rebuilt and read
     * isPremiumUser again. The Celestial deck's lock icon is cleared, and then the dialog is
     * dismissed.
     */
    private fun showRemoveAdsDialog() {
        val removeAdsDialog = RemoveAdsDialogHelper(this)
        removeAdsDialog.setOnRemovedCallback {
            fillBackgroundsContainer()
            findViewById<RoundedImageView>(R.id.styleCardsDeckCelestial).clearForeground()
            fillPickerBackgroundsContainer()
            fillShareColorsContainer()
            removeAdsDialog.dismiss()
        }
        removeAdsDialog.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow goes through the same path as the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true // Handled
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Only closes the activity; any result set by earlier clicks is returned to the caller.
        finish()
    }

}
