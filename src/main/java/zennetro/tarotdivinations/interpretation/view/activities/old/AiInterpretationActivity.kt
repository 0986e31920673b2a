/*
 * Shows an interpretation text passed in the launch Intent, with an optional image decoded from a
 * file path, and lets the user share that image or copy the question and text to the clipboard.
 * The companion object builds the Intents that every caller must use, because onCreate reads its
 * data back only from those extras. The richest launch overload first draws the spread container's
 * image views into a bitmap on the IO dispatcher and writes it to a cache file. It then starts the
 * activity with that file's path, plus the spread items, spread id and saved flag.
 */
package zennetro.tarotdivinations.interpretation.view.activities.old

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.makeramen.roundedimageview.RoundedImageView
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.interpretation.data.AiReadingShareHelper
import zennetro.tarotdivinations.interpretation.view.customviews.StarsFrameLayout
import zennetro.tarotdivinations.spreads.freestyle.getImageViews
import zennetro.tarotdivinations.utils.toListMySpreadsResult
import zennetro.tarotdivinations.utils.LoadingDialog
import zennetro.tarotdivinations.utils.share.ShareSpreadHelper
import zennetro.tarotdivinations.utils.toFileName
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AiInterpretationActivity : AppCompatActivity() {

    /**
     * Lazy, so the extra is read on first use in onCreate; it is null when the extra is absent and
     * then shows as empty text.
     */
    private val interpretation by lazy { intent?.getStringExtra(extraInterpretation) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_spread_ai_interpretation)
        // No other result is set anywhere in this class, so a caller using startActivityForResult
        // always receives RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setHomeAsUpIndicator(R.drawable.ic_close)
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)

            // Falls back to the generic title when no question extra exists, as with getIntent or
            // the first launch overload.
            title = intent.getStringExtra(extraQuestion)
                ?: getString(R.string.ai_interpretation)
        }

        intent?.let {
            val imagePath = it.getStringExtra(extraImagePath)
            if (imagePath != null) {
                // createFromPath returns null for a missing or undecodable file, which leaves the
                // image view empty.
                val drawable = Drawable.createFromPath(imagePath)
                findViewById<ImageView>(R.id.aiMySpreadIntImage).setImageDrawable(drawable)
            }
        }

        findViewById<TextView>(R.id.aiMySpreadIntText).text = interpretation

        // Sharing does nothing without an image path, for example when bitmap generation failed in
        // the last launch overload and the path was stored as null.
        findViewById<TextView>(R.id.aiMySpreadIntShare).setOnClickListener {
            val imagePathToShare = intent.getStringExtra(extraImagePath)
            if (imagePathToShare != null) {
                // lifecycleScope cancels the share work if this activity is destroyed first.
                lifecycleScope.launch {
                    ShareSpreadHelper.generateInterpretationShareImageAndShare(this@AiInterpretationActivity, imagePathToShare)
                }
            }
        }
        findViewById<TextView>(R.id.aiMySpreadIntCopy).setOnClickListener {
            val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // A missing question or interpretation is replaced by an empty string so the composer
            // always receives non-null text.
            val text = AiReadingShareHelper.composeOldInterpretationShareText(
                this,
                intent.getStringExtra(extraQuestion) ?: "",
                interpretation ?: ""
            )
            val clipData = ClipData.newPlainText("", text)
            clipboardManager.setPrimaryClip(clipData)
        }
        // The stars animation is stopped as soon as the screen is built.
        findViewById<StarsFrameLayout>(R.id.aiMySpreadIntStarsContainer).cancelAnimation()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button shows the close icon set above, so it finishes the screen instead of
        // navigating up.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        /**
         * These two keys are public so other code can read or fill them; the remaining keys are
         * private and are set only through the functions below.
         */
        const val extraInterpretation = "extraInterpretation"
        const val extraImagePath = "extraImagePath"

        private const val extraQuestion = "extraQuestion"
        /**
         * Spread items, spread id and saved flag are written only by the last launch overload, and
         * nothing in this class reads them.
         */
        private const val extraMySpreadItems = "extraMySpreadItems"
        private const val extraSpreadId = "extraSpreadId"
        private const val extraIsSavedAlready = "extraIsSavedAlready"

        /**
         * A null imagePath means no image is shown and the share button does nothing.
         */
        fun getIntent(context: Context, imagePath: String?, interpretation: String): Intent {
            return Intent(context, AiInterpretationActivity::class.java)
                .putExtra(extraImagePath, imagePath)
                .putExtra(extraInterpretation, interpretation)
        }

        fun launch(context: Context, imagePath: String?, interpretation: String) {
            context.startActivity(getIntent(context, imagePath, interpretation))
        }

        /**
         * A null question leaves the title on its fallback string.
         */
        fun launch(context: Context, imagePath: String?, interpretation: String, question: String?) {
            context.startActivity(
                Intent(context, AiInterpretationActivity::class.java)
                    .putExtra(extraImagePath, imagePath)
                    .putExtra(extraInterpretation, interpretation)
                    .putExtra(extraQuestion, question)
            )
        }

        /**
         * Runs in the process-wide lifecycle scope, so the work outlives the calling screen;
         * cancel the returned Job to stop it.
         */
        fun launch(context: Context, spreadTitle: String, interpretation: String, mySpreadContainer: ViewGroup, spreadId: Int, isSavedAlready: Boolean): Job {
            return ProcessLifecycleOwner.get().lifecycleScope.launch {
                val loadingDialog = LoadingDialog(context)
                loadingDialog.show()

                // Any exception, including the thrown one for a null bitmap, is printed and turns
                // into a null path, so the activity still opens without an image.
                val shareImagePath = withContext(Dispatchers.IO) {
                    try {
                        val width = mySpreadContainer.width
                        val height = mySpreadContainer.height
                        val clones = mySpreadContainer.getImageViews().filterIsInstance<RoundedImageView>()
                        val bitmap = ShareSpreadHelper.createShareBitmap(width, height, clones)
                        if (bitmap != null) {
                            // The name comes from the spread title, so two spreads with the same
                            // title share one cache file.
                            val cacheFile = File(context.cacheDir, "${spreadTitle.toFileName()}.jpg")
                            // Save new file
                            if (cacheFile.exists()) {
                                // An existing file for the same title is deleted first, so the new
                                // image replaces it.
                                cacheFile.delete()
                            }
                            // The bitmap is compressed as PNG, whose encoder ignores the quality
                            // value of 99.
                            FileOutputStream(cacheFile).use { stream ->
                                bitmap.compress(Bitmap.CompressFormat.PNG, 99, stream)
                                stream.flush()
                            }
                            cacheFile.path
                        } else {
                            throw Exception("Unable to generate share bitmap")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }

                // Copied into an ArrayList because putParcelableArrayListExtra requires that type.
                val mySpreadItems = ArrayList(mySpreadContainer.getImageViews().toListMySpreadsResult(-1))

                // The dialog is hidden only after the IO work has finished and before the activity
                // starts.
                loadingDialog.hide()

                context.startActivity(
                    Intent(context, AiInterpretationActivity::class.java)
                        .putExtra(extraImagePath, shareImagePath)
                        .putExtra(extraInterpretation, interpretation)
                        .putParcelableArrayListExtra(extraMySpreadItems, mySpreadItems)
                        .putExtra(extraSpreadId, spreadId)
                        .putExtra(extraIsSavedAlready, isSavedAlready)
                )
            }
        }
    }
}
