/*
 * Keeps the chosen screen background in one process-wide cached BackgroundModel and applies it to
 * activities. The model is loaded lazily from the id stored in BackgroundPrefs and then looked up
 * in the catalogue that getCardBackPatterns builds. Every apply method loads the cache first; id 0
 * sends the caller to its own fallback instead. Themes are set through Activity.setTheme, so these
 * calls belong before the activity inflates its views; otherwise the text colour styles do not
 * reach them. saveCardBackId is the only path that replaces a cache that is already set.
 */
package zennetro.tarotdivinations.design.repository.background

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import zennetro.tarotdivinations.design.R

object BackgroundRepository {
    /**
     * Shared by every method below; once filled, it is not re-read from preferences, so a saved id
     * only takes effect through saveCardBackId.
     */
    private var BACKGROUND_RES: BackgroundModel? = null

    fun initMainBackground(
        activity: Activity,
        fallback: () -> Unit
    ) {
        if(BACKGROUND_RES == null) BACKGROUND_RES = getSavedCardBackModel(activity)

        // Id 0 is the wood entry, meaning no custom background, so the caller's fallback styles
        // the screen instead.
        if(BACKGROUND_RES?.id != 0) {
            activity.window.decorView.setBackgroundResource(BACKGROUND_RES!!.backgroundRes!!)
            // Dark-text style for light backgrounds (isBlackText), light-text style for dark ones.
            if(BACKGROUND_RES?.isBlackText == true) activity.setTheme(R.style.DescDarkTextColor)
            else activity.setTheme(R.style.DescLightTextColor)
        }
        else fallback.invoke()
    }

    fun initBackground(
        activity: Activity,
        fallback: () -> Unit
    ){
        if(BACKGROUND_RES == null) BACKGROUND_RES = getSavedCardBackModel(activity)

        if(BACKGROUND_RES?.id != 0) {
            // Only id 1 is applied opaquely on the window; all other non-zero ids take the overlay
            // path below.
            when(BACKGROUND_RES!!.id){
                1 -> {
                    if(BACKGROUND_RES?.isBlackText == true) activity.setTheme(R.style.DarkTextColor)
                    else activity.setTheme(R.style.LightTextColor)

                    activity.window.decorView.setBackgroundResource(BACKGROUND_RES!!.backgroundRes!!)
                }
                else -> {
                    // The fallback runs first so its background sits under the translucent overlay
                    // set on the content frame.
                    fallback.invoke()
                    // Other backgrounds are drawn semi-transparent over the fallback background
                    (activity.findViewById<View>(android.R.id.content) as? FrameLayout)?.background =
                        ContextCompat.getDrawable(activity, BACKGROUND_RES!!.backgroundRes!!)?.apply {
                            // Drawables from the same resource share state; mutate gives this one
                            // its own, so the alpha change does not leak to other users of that
                            // drawable.
                            mutate()
                            // 60 out of 255, roughly 24% opacity.
                            alpha = 60
                        }
                }
            }

        }
        else fallback.invoke()
    }

    fun getBackgroundDrawable(context: Context): Int? {
        if(BACKGROUND_RES == null) BACKGROUND_RES = getSavedCardBackModel(context)

        if(BACKGROUND_RES?.id != 0)
            // Returns a drawable resource id for callers that apply it themselves; null means the
            // default id 0 is selected.
            return BACKGROUND_RES!!.backgroundRes!!
        return null
    }

    fun getBackgroundBitmap(context: Context): Bitmap? {
        if(BACKGROUND_RES == null) BACKGROUND_RES = getSavedCardBackModel(context)

        if(BACKGROUND_RES?.id != 0)
            // Decodes the full-size originalRes, not backgroundRes. scaleTo scales each axis
            // separately to 600 pixels, so for example a 1080x1920 image becomes 600x600.
            return BitmapFactory.decodeResource(context.resources, BACKGROUND_RES!!.originalRes).scaleTo(600f, 600f)
        return null
    }

    fun initDescriptionBackground(
        withActionBar: Boolean,
        activity: Activity,
        fallback: () -> Unit
    ) {
        // With tinting turned off in preferences, the stored background is ignored here and the
        // model is not loaded.
        if (!BackgroundPrefs.isBackgroundTintEnabled(activity)) {
            fallback()
            return
        }
        if(BACKGROUND_RES == null) BACKGROUND_RES = getSavedCardBackModel(activity)

        if(BACKGROUND_RES?.id != 0) {
            // The with-action-bar case uses the same text styles as initBackground, and the case
            // without it uses the Desc styles.
            if(withActionBar){
                if(BACKGROUND_RES!!.isBlackText) activity.setTheme(R.style.DarkTextColor)
                else activity.setTheme(R.style.LightTextColor)
            }else{
                if(BACKGROUND_RES!!.isBlackText) activity.setTheme(R.style.DescDarkTextColor)
                else activity.setTheme(R.style.DescLightTextColor)
            }
            // Description screens get a solid colour from mainColor instead of the image.
            activity.window.decorView.setBackgroundColor(BACKGROUND_RES!!.mainColor)
        }
        else fallback.invoke()
    }

    /**
     * Returns the cached model, filling it on first use from the stored id.
     */
    fun getSavedCardBackModel(context: Context): BackgroundModel {
        if(BACKGROUND_RES == null) {
            var id = BackgroundPrefs.getBackgroundkId(context)

            // Ids above 13 are clamped to the highest catalogue id: a stored 20 resolves to the id
            // 13 entry, which uses background_1.
            if(id > 13) id = 13

            // Matches by the id field, not by list position; the list does not run in id order.
            BACKGROUND_RES = getCardBackPatterns(context).firstOrNull { it.id == id }
        }
        Log.d("BG_RES", BACKGROUND_RES.toString())

        return BACKGROUND_RES!!
    }

    fun saveCardBackId(context: Context, id: Int){
        BackgroundPrefs.saveBackgroundInt(context, id)
        // Refreshes the cache right after saving, so later calls in this process use the new
        // choice.
        BACKGROUND_RES = getCardBackPatterns(context).firstOrNull { it.id == id }
    }

    /**
     * Builds a new list on every call, 14 entries with ids 0 to 13. isSelected compares against
     * the stored id without the clamp, so a stored 20 marks no entry as selected.
     */
    fun getCardBackPatterns(context: Context): List<BackgroundModel> {
        val patterns = mutableListOf<BackgroundModel>()
        val id = BackgroundPrefs.getBackgroundkId(context)
        patterns.add(
            BackgroundModel(
                id = 0,
                backgroundRes = R.drawable.wood_bg,
                isBlackText = true,
                isSelected = id == 0,
                originalRes = R.drawable.wood_bg,
                mainColor = 0
            )
        )
        patterns.add(
            BackgroundModel(
                id = 1,
                backgroundRes = R.drawable.background_13,
                isBlackText = false,
                isSelected = id == 1,
                originalRes = R.drawable.background_screen_13,
                mainColor = Color.parseColor("#262626")
            )
        )
        patterns.add(
            BackgroundModel(
                id = 2,
                backgroundRes = R.drawable.background_2,
                isBlackText = false,
                isSelected = id == 2,
                originalRes = R.drawable.background_screen_2,
                mainColor = Color.parseColor("#402616")
            )
        )
        patterns.add(
            BackgroundModel(
                id = 13,
                backgroundRes = R.drawable.background_1,
                isBlackText = false,
                isSelected = 13 == id,
                originalRes = R.drawable.background_screen_1,
                mainColor = Color.BLACK
            )
        )
        patterns.add(
            BackgroundModel(
                id = 3,
                backgroundRes = R.drawable.background_3,
                isBlackText = false,
                isSelected = id == 3,
                originalRes = R.drawable.background_screen_3,
                mainColor = Color.parseColor("#18232a")
            )
        )
        patterns.add(
            BackgroundModel(
                id = 4,
                backgroundRes = R.drawable.background_4,
                isBlackText = false,
                isSelected = id == 4,
                originalRes = R.drawable.background_screen_4,
                mainColor = Color.parseColor("#071955")
            )
        )
        patterns.add(
            BackgroundModel(
                id = 5,
                backgroundRes = R.drawable.background_5,
                isBlackText = false,
                isSelected = id == 5,
                originalRes = R.drawable.background_screen_5,
                mainColor = Color.parseColor("#161b24")
            )
        )
        patterns.add(
            BackgroundModel(
                id = 6,
                backgroundRes = R.drawable.background_6,
                isBlackText = false,
                isSelected = id == 6,
                originalRes = R.drawable.background_screen_6,
                mainColor = Color.parseColor("#3c3f42")
            )
        )
        patterns.add(
            BackgroundModel(
                id = 7,
                backgroundRes = R.drawable.background_7,
                isBlackText = false,
                isSelected = id == 7,
                originalRes = R.drawable.background_screen_7,
                mainColor = Color.parseColor("#171f2c")
            )
        )
        patterns.add(
            BackgroundModel(
                id = 8,
                backgroundRes = R.drawable.background_8,
                isBlackText = false,
                isSelected = id == 8,
                originalRes = R.drawable.background_screen_8,
                mainColor = Color.parseColor("#544336")
            )
        )
        patterns.add(
            BackgroundModel(
                id = 9,
                backgroundRes = R.drawable.background_9,
                isBlackText = true,
                isSelected = id == 9,
                originalRes = R.drawable.background_screen_9,
                mainColor = Color.parseColor("#bbbaa7")
            )
        )
        patterns.add(
            BackgroundModel(
                id = 10,
                backgroundRes = R.drawable.background_10,
                isBlackText = true,
                isSelected = id == 10,
                originalRes = R.drawable.background_screen_10,
                mainColor = Color.parseColor("#e6f5ff")
            )
        )
        patterns.add(
            BackgroundModel(
                id = 11,
                backgroundRes = R.drawable.background_11,
                isBlackText = true,
                isSelected = id == 11,
                originalRes = R.drawable.background_screen_11,
                mainColor = Color.parseColor("#e6f5ff")
            )
        )
        patterns.add(
            BackgroundModel(
                id = 12,
                backgroundRes = R.drawable.background_12,
                isBlackText = true,
                isSelected = id == 12,
                originalRes = R.drawable.background_screen_12,
                mainColor = Color.parseColor("#e6f5ff")
            )
        )
        return patterns
    }

}
