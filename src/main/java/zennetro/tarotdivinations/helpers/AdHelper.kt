/*
 * Loads Google Mobile Ads full-screen ads and hands each one to the caller through lambdas.
 * Nothing is cached here, so every call starts a fresh load. The three interstitial loaders skip
 * loading entirely for premium users. When an interstitial does load, they attach a dismissal
 * listener and then pass the ad to onLoad, and the caller decides when to show it. The three
 * rewarded loaders always load and report either the ad or the failure code through one callback,
 * and each loader differs from its sibling only in the ad unit ID it requests.
 */
package zennetro.tarotdivinations.helpers

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import zennetro.tarotdivinations.app.AppClass
import zennetro.tarotdivinations.utils.log

object AdHelper {
    /**
     * Ad unit requested by both getIntAd and getSymbolismIntAd.
     */
    private const val intAdId = "YOUR_INTERSTITIAL_AD_UNIT_ID"
    /**
     * Ad unit requested only by getQuizIntAd.
     */
    private const val quizAdId = "YOUR_QUIZ_INTERSTITIAL_AD_UNIT_ID"
    private const val rewardedAdId = "YOUR_REWARDED_AD_UNIT_ID"

    /**
     * For a premium user this returns before any request, so neither onLoad nor onClose is ever
     * invoked and callers must not wait on them. A load failure is only logged and also fires no
     * callback, so onLoad runs at most once per call.
     */
    fun getIntAd(
        context: Context,
        onLoad: (InterstitialAd) -> Unit,
        onClose: (() -> Unit)? = null
    ) {
        if (AppClass.billingHelper.isPremiumUser()) {
            return
        }
        // A plain AdRequest with nothing set on the builder.
        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(context,
            intAdId, adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    log(adError.message)
                }

                // The full-screen callback is set before the ad reaches onLoad, so it is already
                // in place if the caller shows the ad right inside onLoad.
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    super.onAdLoaded(interstitialAd)
                    interstitialAd.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            // Only dismissal is overridden, so onClose runs after the user closes
                            // a shown ad but not when showing fails; a flow that waits on onClose
                            // to continue needs its own path for that case.
                            override fun onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent()
                                onClose?.invoke()
                            }
                        }
                    onLoad.invoke(interstitialAd)
                }
            })
    }

    /**
     * Same flow as getIntAd, and it requests the same intAdId unit.
     */
    fun getSymbolismIntAd(
        context: Context,
        onLoad: (InterstitialAd) -> Unit,
        onClose: (() -> Unit)? = null
    ) {
        if (AppClass.billingHelper.isPremiumUser()) {
            return
        }
        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(context,
            intAdId, adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    log(adError.message)
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    super.onAdLoaded(interstitialAd)
                    interstitialAd.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent()
                                onClose?.invoke()
                            }
                        }
                    onLoad.invoke(interstitialAd)
                }
            })
    }

    /**
     * Same flow as getIntAd, but it loads the quizAdId unit.
     */
    fun getQuizIntAd(
        context: Context,
        onLoad: (InterstitialAd) -> Unit,
        onClose: (() -> Unit)? = null
    ) {
        if (AppClass.billingHelper.isPremiumUser()) {
            return
        }
        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(context,
            quizAdId, adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    log(adError.message)
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    super.onAdLoaded(interstitialAd)
                    interstitialAd.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent()
                                onClose?.invoke()
                            }
                        }
                    onLoad.invoke(interstitialAd)
                }
            })
    }

    /**
     * No premium check is made here, so a premium user still triggers a load. onLoad receives
     * exactly one non-null argument: the ad with a null code on success, or null with the
     * LoadAdError code on failure.
     */
    fun getRewardedAds(
        context: Context, onLoad: (RewardedAd?, Int?) -> Unit
    ) {
        // Builds an AdManagerAdRequest, unlike the interstitial loaders, which build a plain
        // AdRequest.
        RewardedAd.load(
            context, rewardedAdId,
            AdManagerAdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    // Both the message and the numeric code are logged, and the code is also
                    // passed on so the caller can react to the kind of failure.
                    log("${adError.message} : ${adError.code}")
                    onLoad.invoke(null, adError.code)
                }

                // The parameter is a RewardedAd despite its name. No full-screen callback is
                // attached, so the caller must set one before showing if it needs dismissal
                // events.
                override fun onAdLoaded(interstitialAd: RewardedAd) {
                    super.onAdLoaded(interstitialAd)
                    onLoad.invoke(interstitialAd, null)
                }
            })
    }

    /**
     * Ad unit requested by getMeaningRewardedAds.
     */
    private const val meaningRewarded = "YOUR_MEANING_REWARDED_AD_UNIT_ID"
    /**
     * Same contract as getRewardedAds: exactly one of ad or error code is non-null in onLoad.
     */
    fun getMeaningRewardedAds(
        context: Context, onLoad: (RewardedAd?, Int?) -> Unit
    ) {
        RewardedAd.load(
            context, meaningRewarded,
            AdManagerAdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    log("${adError.message} : ${adError.code}")
                    onLoad.invoke(null, adError.code)
                }

                override fun onAdLoaded(interstitialAd: RewardedAd) {
                    super.onAdLoaded(interstitialAd)
                    onLoad.invoke(interstitialAd, null)
                }
            })
    }

    /**
     * Ad unit requested by getChatRewardedAds.
     */
    private const val chatRewarded = "YOUR_CHAT_REWARDED_AD_UNIT_ID"
    /**
     * Same contract as getRewardedAds, loading the chatRewarded unit.
     */
    fun getChatRewardedAds(
        context: Context, onLoad: (RewardedAd?, Int?) -> Unit
    ) {
        RewardedAd.load(
            context, chatRewarded,
            AdManagerAdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    log("${adError.message} : ${adError.code}")
                    onLoad.invoke(null, adError.code)
                }

                override fun onAdLoaded(interstitialAd: RewardedAd) {
                    super.onAdLoaded(interstitialAd)
                    onLoad.invoke(interstitialAd, null)
                }
            })
    }


}
