/*
 * Shows one tarot card image full-screen and controls how that screen is opened. The companion's
 * launch reads a shared-preferences flag, and on the first attempt it shows a warning dialog
 * before calling launchInner. launchInner passes the image id as an intent extra and starts the
 * activity with a clip-reveal animation from the tapped view. onCreate reads that extra back,
 * builds the image URL and loads it with Coil into the zoomable image view. A listener hides the
 * progress bar on success or failure, and on failure it also fades in an error label.
 */
package zennetro.tarotdivinations.cardsdata.bigcards

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat

import coil.EventListener
import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.spreads.freestyle.gone
import zennetro.tarotdivinations.spreads.freestyle.visible
import zennetro.tarotdivinations.styling.StylingHelper
import zennetro.tarotdivinations.utils.fadeIn
import zennetro.tarotdivinations.utils.log

class BigCardActivity : AppCompatActivity() {
    /**
     * The base URL comes from the cardimage.url system property, with a fixed default when it is
     * unset. onCreate appends the id and ".jpeg", so an id of "ar01" requests base + "ar01.jpeg".
     */
    private val imageUrl = System.getProperty("cardimage.url") ?: "https://images.example/tarot_big/"
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and setContentView so the window and the inflated
        // views both use it.
        setTheme(R.style.BlackWindowTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_big_card)
        // The extra is only present when the activity is started through launchInner, so a direct
        // start takes the else branch and loads nothing.
        val imageId = intent.getStringExtra(ARG_IMAGE_ID)
        if (null != imageId) {
            // A new ImageLoader is built each time the activity is created, with its own listener
            // tied to this activity's views. Disk caching is enabled on the request, so reopening
            // the same card can be served without downloading it again.
            ImageLoader.Builder(this)
                .eventListener(object : EventListener {
                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        super.onError(request, result)
                        findViewById<ProgressBar>(R.id.bigCardLoading).gone()
                        findViewById<TextView>(R.id.bigCardError).fadeIn { it.visible() }
                    }

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        super.onSuccess(request, result)
                        findViewById<ProgressBar>(R.id.bigCardLoading).gone()
                    }
                })
                .crossfade(true)
                .build().enqueue(
                    ImageRequest.Builder(this)
                        .data("$imageUrl$imageId.jpeg")
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .target(findViewById<TouchImageView>(R.id.bigCardImage)).build()
                ) ?: log("Unable to retrieve image")
        } else {
            log("Unable to retrieve image")
        }
    }

    companion object {
        private const val ARG_IMAGE_ID = "ARG_IMAGE_ID"
        /**
         * The flag stored under this key defaults to true when it is missing. It stays true until
         * the user confirms the dialog once, which writes false.
         */
        private const val shared_first_big_image = "load_big_images"
        private const val shared_name = "big_images"

        private fun isFirstBigImageTry(context: Context): Boolean {
            return context.getSharedPreferences(shared_name, Context.MODE_PRIVATE)
                .getBoolean(shared_first_big_image, true)
        }

        private fun setAgreedToBigImages(context: Context) =
            context.getSharedPreferences(shared_name, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(shared_first_big_image, false)
                .apply()

        /**
         * If the user cancels, nothing is written, so the warning appears again on the next
         * attempt.
         */
        fun launch(anchor: View, imageId: String) {
            // The first time, warn the user before loading a large image
            if (isFirstBigImageTry(anchor.context)) {
                AlertDialog.Builder(anchor.context, StylingHelper.getSmallAlertDialogTheme(anchor.context))
                    .setTitle(R.string.big_image_warning_title)
                    .setMessage(R.string.big_image_warning_message)
                    .setPositiveButton(R.string.open) { _, _ ->
                        setAgreedToBigImages(anchor.context)
                        launchInner(anchor, imageId)
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .create()
                    .show()
            } else {
                launchInner(anchor, imageId)
            }
        }

        /**
         * The reveal starts from the anchor's full bounds, from (0,0) to its width and height, so
         * the new screen grows out of the tapped view.
         */
        private fun launchInner(anchor: View, imageId: String) {
            anchor.context.startActivity(
                Intent(anchor.context, BigCardActivity::class.java).apply {
                    putExtra(ARG_IMAGE_ID, imageId)
                },
                ActivityOptionsCompat.makeClipRevealAnimation(
                    anchor,
                    0,
                    0,
                    anchor.width,
                    anchor.height
                ).toBundle()
            )
        }

    }
}
