/*
 * Holds one interstitial ad for the spread screen: it is requested when the screen is created, and
 * that same ad is shown when the spread is filled or on close, where onCloseRequest is passed
 * through as the close callback.
 */
package zennetro.tarotdivinations.utils.ads

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import zennetro.tarotdivinations.utils.ads.interstitial.AdmobInterstitialAd

class SpreadAdRepository {

    private val oldAd = AdmobInterstitialAd("SPREAD_INTERSTITIAL_AD_UNIT_ID")

    fun requestOnCreate(context: Context) {
        oldAd.request(context = context)
    }

    fun showOnSpreadFilled(activity: AppCompatActivity) {
        oldAd.show(activity = activity)
    }

    fun showOnClose(activity: AppCompatActivity, onCloseRequest:(() -> Unit)? = null) {
        oldAd.show(activity = activity, onCloseCallback = onCloseRequest)
    }
}
