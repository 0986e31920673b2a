/*
 * Counts launches in the "rate_prefs" preferences and, once the count passes a threshold, asks the
 * Play review API for a ReviewInfo. show() launches the review flow with it and records a "showed"
 * flag. tikCount's request finishes asynchronously, so show() only launches the flow after that
 * request has succeeded; otherwise it just calls onComplete.
 */
package zennetro.tarotdivinations.utils

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PlayRateHelper(context: Context)
{
	private val rm: ReviewManager = ReviewManagerFactory.create(context)
	private var reviewRequest : ReviewInfo? = null
	private val launchSharedTitle = "launches"
	/**
	 * Trace from 0: the first three calls store 1, 2 and 3; from the fourth call on, 3 > 2
	 * requests a review and the counter stays at 3.
	 */
	private val launchesUntilReview = 2
	
	/**
	 * Runs in the process-wide lifecycle scope; reviewRequest is filled in later by the task
	 * listener, not when this Job finishes.
	 */
	fun tikCount(context: Context): Job = ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Default){
		log("ticking count")
		val sp = context.getSharedPreferences("rate_prefs", Context.MODE_PRIVATE)
		if(sp.getInt(launchSharedTitle, 0) > launchesUntilReview)
		{
			log("requesting reviewDialog")
			val request = rm.requestReviewFlow()
			request.addOnCompleteListener { task ->
				if (task.isSuccessful) {
					reviewRequest = task.result
				} else {
					task.exception?.printStackTrace()
				}
			}
		}
		else
		{
			sp.edit().putInt(launchSharedTitle, sp.getInt(launchSharedTitle, 0) + 1).apply()
		}
		
	}

	fun show(activity: Activity, onComplete : (() -> Unit)? = null) {
		log("trying to show")
		try {
			// With no ReviewInfo (count below the threshold, request pending or failed), the flow
			// is skipped.
			if (reviewRequest == null) {
				onComplete?.invoke()
				return
			}

			rm.launchReviewFlow(activity, reviewRequest!!).addOnCompleteListener { result ->
				if (result.isSuccessful) {
					log("SUCCESS! Review flow launched")
					val sp = activity.getSharedPreferences("rate_prefs", Context.MODE_PRIVATE)
					// The flag is set only when the launch task succeeds; isDialogShowed reads it
					// back.
					sp.edit().putBoolean(isShowedSharedName, true).apply()
					onComplete?.invoke()
				} else {
					result.exception?.printStackTrace()
					onComplete?.invoke()
				}
			}
		}catch (e : Exception)
		{
			e.printStackTrace()
			onComplete?.invoke()
		}
	}
	
	
	
	companion object
	{
		// Key shared by show() and isDialogShowed; tikCount does not check it before requesting a
		// review.
		private const val isShowedSharedName = "showed"
		fun isDialogShowed(context: Context) : Boolean
		{
			val sp = context.getSharedPreferences("rate_prefs", Context.MODE_PRIVATE)
			return sp.getBoolean(isShowedSharedName, false)
		}
	}
}
