/*
 * Runs the User Messaging Platform consent flow and starts the ad SDKs once consent allows ad
 * requests. requestConsentAndInitAds stores the ConsentInformation in consentInfo, refreshes it,
 * then loads and shows the form if required. Both the form's dismiss listener and the check right
 * after it may call initMobileAds, and the isAdsInitialized flag lets only the first call do any
 * work. canShowAds reads the stored consentInfo, while isPrivacyOptionRequired fetches consent
 * information from the context on each call.
 */
package zennetro.tarotdivinations.utils.ads.conset

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.ironsource.mediationsdk.IronSource
import com.mbridge.msdk.out.MBridgeSDKFactory
import java.util.concurrent.atomic.AtomicBoolean

class ConsentHelper private constructor() {

    private var consentInfo: ConsentInformation? = null
    /**
     * The first initMobileAds call sets this, and getAndSet makes every later call, from either
     * listener, return before touching the SDKs.
     */
    private val isAdsInitialized = AtomicBoolean(false)

    companion object {
        private var instance: ConsentHelper? = null

        // Creates the single instance on the first call and returns that same instance afterwards.
        fun getInstance(): ConsentHelper {
            if (instance == null) {
                instance = ConsentHelper()
            }
            return instance!!
        }
    }

    /**
     * Requests the consent information, shows the consent form if required
     * and initializes the ad SDKs once ads may be requested.
     */
    fun requestConsentAndInitAds(context: Activity) {
        consentInfo = UserMessagingPlatform.getConsentInformation(context)

        consentInfo?.requestConsentInfoUpdate(
            context,
            /* params = */ ConsentRequestParameters.Builder()
                .build(),
            /* successListener = */ {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    /* activity = */ context,
                    /* onConsentFormDismissedListener = */ { e ->

                        if (e != null) {
                            // Form errors are only logged; the canRequestAds check below still
                            // runs, so ads can start when consent was already given earlier.
                            Log.w(
                                "tdiv_",
                                String.format(
                                    "%s: %s",
                                    e.errorCode,
                                    e.message
                                )
                            )
                        }

                        if (consentInfo?.canRequestAds() == true) {
                            initMobileAds(context)
                        }
                    }
                )

                // ads may already be allowed without the consent form being shown
                if (consentInfo?.canRequestAds() == true) {
                    initMobileAds(context)
                }
            },
            /* failureListener = */ { e ->
                Log.w(
                    "tdiv_",
                    String.format(
                        "%s: %s",
                        e.errorCode,
                        e.message
                    )
                )
            })
    }

    private fun initMobileAds(context: Context) {
        if (isAdsInitialized.getAndSet(true)) {
            return
        }

        MobileAds.initialize(context.applicationContext)
        // Mobile Ads takes app volume on a 0-to-1 scale, so 0.1f plays ad audio at a tenth of full
        // volume.
        MobileAds.setAppVolume(0.1f)

        // These calls are reached only after canRequestAds returned true, and they follow the
        // Mobile Ads setup.
        IronSource.setConsent(true)
        MBridgeSDKFactory.getMBridgeSDK()
            .setConsentStatus(context, 1)
    }

    /**
     * Whether the user must be offered an entry point to the privacy options.
     */
    fun isPrivacyOptionRequired(context: Context): Boolean {
        return UserMessagingPlatform.getConsentInformation(context)
            .privacyOptionsRequirementStatus ==
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
    }

    fun canShowAds(): Boolean {
        // Returns false until requestConsentAndInitAds has assigned consentInfo, and while consent
        // does not permit ad requests.
        return consentInfo != null && consentInfo?.canRequestAds() == true
    }
}
