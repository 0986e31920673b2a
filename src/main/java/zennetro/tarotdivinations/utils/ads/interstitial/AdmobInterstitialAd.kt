package zennetro.tarotdivinations.utils.ads.interstitial

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import zennetro.tarotdivinations.app.AppClass

/**
 * Open so that subclasses only need to supply the ad unit id.
 */
open class AdmobInterstitialAd(private val adId: String) {

    var interstitialAd: InterstitialAd? = null

    fun request(context: Context) {
        // Premium users never load an ad, so show falls through to its else branch for them.
        if (AppClass.billingHelper.isPremiumUser()) return // ad not needed

        InterstitialAd.load(context,
            adId, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(p0: InterstitialAd) {
                    super.onAdLoaded(p0)
                    // Loading is asynchronous, and until it completes, show only runs the close
                    // callback.
                    interstitialAd = p0
                }
            })
    }

    fun show(activity: AppCompatActivity, onCloseCallback: (()-> Unit)? = null) {
        if (!AppClass.billingHelper.isPremiumUser() && interstitialAd != null) {
            // The dismiss callback is installed only when a close callback is given.
            onCloseCallback?.let {
                if (interstitialAd != null) {
                    interstitialAd?.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent()
                                onCloseCallback.invoke()
                                // Cleared after dismissal, so the same ad is never shown twice and
                                // a new request is needed.
                                interstitialAd = null
                            }
                        }
                }
            }

            interstitialAd?.show(activity)
        } else {
            // Runs straight away when the user is premium or nothing is loaded, so the caller's
            // flow still continues.
            onCloseCallback?.invoke()
        }
    }
}
