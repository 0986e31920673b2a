/*
 * Counts app launches in shared preferences and decides when to ask for a rating. It can ask with
 * its own dialog that opens the store listing, or with the Play in-app review flow. tickCount
 * raises the stored count on a background coroutine until it reaches the current threshold. That
 * threshold is 2, or the target saved when the user chose "later". showDialog and showPlayDialog
 * each check their own threshold first and run their callback at once when it is not met. The
 * dialog buttons write the flags that later checks read, and getInstance shares one instance built
 * from the application context.
 */
package zennetro.tarotdivinations.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.android.play.core.review.ReviewManagerFactory

import zennetro.tarotdivinations.styling.StylingHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RateHelper(context: Context) {

    companion object {

        @SuppressLint("StaticFieldLeak")
        private var instance: RateHelper? = null

        /**
         * Creates the instance on the first call only; later calls return it and ignore their
         * context argument.
         */
        fun getInstance(context: Context): RateHelper {
            return if (instance != null) {
                instance as RateHelper
            } else {
                instance = RateHelper(context.applicationContext)
                instance as RateHelper
            }
        }
    }

    private val NO_CLICKED = "NO_CLICKED"
    private val LAUNCH_TIMES = "LAUNCH_TIMES"

    private val LATER_CLICKED = "LATER_CLICKED"
    private val LATER_LAUNCHES = "LATER_LAUNCHES"
    /**
     * Launch count at which the first rate request becomes allowed when "later" was never chosen.
     */
    private val launchNumber = 2

    private val SHARED_COUNT = "launch_count"
    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private var sharedPreferences = context.getSharedPreferences(SHARED_COUNT, 0)
    private val rm = ReviewManagerFactory.create(context)

    /**
     * Rebinds the preferences to the given context and reports only the "no" flag, which the
     * rate-now and already-rated buttons set; choosing "later" leaves it false.
     */
    fun isReviewShowed(context: Context): Boolean {
        sharedPreferences = context.getSharedPreferences(SHARED_COUNT, 0)
        return isNoClicked
    }

    /**
     * Stores the given count plus one rather than rereading it, so the caller must pass the value
     * it just read.
     */
    private fun addLaunch(currentLaunch: Int) {

        sharedPreferences.edit()
            ?.putInt(LAUNCH_TIMES, currentLaunch + 1)
            ?.apply()
    }

    // Postpones the next rate request by two more launches
    private fun setLaterClicked() {
        sharedPreferences.edit()
            ?.putBoolean(LATER_CLICKED, true)
            ?.apply()

        // The new target counts from the current launch: a count of 2 when "later" is pressed
        // gives a threshold of 4.
        sharedPreferences.edit()
            ?.putInt(LATER_LAUNCHES, currentLaunchNumber + 2)
            ?.apply()
    }

    private fun setNoClicked() {

        sharedPreferences.edit()
            ?.putBoolean(NO_CLICKED, true)
            ?.apply()
    }

    private val currentLaunchNumber: Int
        get() = sharedPreferences.getInt(LAUNCH_TIMES, 0)

    private val isLaterClicked: Boolean
        get() = sharedPreferences.getBoolean(LATER_CLICKED, false)

    private val isNoClicked: Boolean
        get() = sharedPreferences.getBoolean(NO_CLICKED, false)

    /**
     * With "later" chosen the saved target replaces the default; for example, with a count of 3
     * and a target of 4 this returns false.
     */
    fun canShowRateRequest(): Boolean =
        currentLaunchNumber >= (if (isLaterClicked) sharedPreferences.getInt(LATER_LAUNCHES, 0) else launchNumber)

    /**
     * Ignores both the "later" and "no" flags and checks only the default threshold.
     */
    fun canShowPlayRateRequest(): Boolean =
        currentLaunchNumber >= launchNumber

    // Counts launches only until the rate request threshold is reached
    fun tickCount() = ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Default) {
        val currentLaunch = currentLaunchNumber
        val notifyLaunch = if(isLaterClicked) sharedPreferences.getInt(LATER_LAUNCHES, 0) else launchNumber
        // Counting stops at the threshold, so after "later" raises it from 2 to 4, the next two
        // launches are counted again.
        if (currentLaunch < notifyLaunch) {
            addLaunch(currentLaunch)
        }
    }

    fun showDialog(context: Context, style: Int? = null, onDismiss: (() -> Unit)? = null) {

        // A set "no" flag suppresses this dialog for good, and the caller's callback still runs.
        if (!canShowRateRequest() || isNoClicked) {
            onDismiss?.invoke()
            return
        }

        // Declared before the listeners so they can dismiss the dialog once create has assigned
        // it.
        var dialog: androidx.appcompat.app.AlertDialog? = null

        val builder = androidx.appcompat.app.AlertDialog.Builder(
            context,
            style ?: StylingHelper.getSmallAlertDialogTheme(context)
        )

        val v = View.inflate(context, zennetro.tarotdivinations.R.layout.rate_dialog_view, null)

        v.findViewById<TextView>(zennetro.tarotdivinations.R.id.rateNow).setOnClickListener {
            val packageName = context.packageName
            try {
                // Tries the store app's market scheme first and falls back to the web listing when
                // no activity handles it.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (e: ActivityNotFoundException) {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                )
            }
            setNoClicked()
            dialog?.dismiss()
        }

        v.findViewById<TextView>(zennetro.tarotdivinations.R.id.rateLater).setOnClickListener {
            setLaterClicked()
            dialog?.dismiss()
        }

        v.findViewById<TextView>(zennetro.tarotdivinations.R.id.rateAlready).setOnClickListener {
            setNoClicked()
            dialog?.dismiss()
        }

        builder.setView(v)
        // Not cancelable, so the dialog closes only through one of the three buttons; each
        // dismissal runs onDismiss.
        builder.setCancelable(false)

        try {
            dialog = builder.create()
            dialog?.setOnDismissListener {
                onDismiss?.invoke()
            }
            dialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showPlayDialog(activity: Activity, onComplete: (() -> Unit)? = null) {
        if (!canShowPlayRateRequest()) {
            onComplete?.invoke()
            return
        }

        try {
            // Requests review info first and launches the flow only when that request succeeds;
            // every listener path and any thrown exception end in onComplete.
            val request = rm.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val reviewInfo = task.result
                    val flow = rm.launchReviewFlow(activity, reviewInfo)
                    flow.addOnCompleteListener { reviewTask ->
                        log("\n\nPLAY RATE DIALOG SHOWED\n\n")
                        if(reviewTask.isSuccessful || reviewTask.isComplete || reviewTask.isCanceled)
                            onComplete?.invoke()
                        else
                            onComplete?.invoke()
                    }
                } else
                    onComplete?.invoke()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onComplete?.invoke()
        }
    }

}
