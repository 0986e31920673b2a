/*
 * Reads feature flags and numbers from Firebase Remote Config. initRemoteConfig sets defaults from
 * an XML resource and a one-hour minimum fetch interval, then starts a fetch-and-activate. The
 * getters read from the shared Firebase.remoteConfig instance, so they return defaults until a
 * fetched set has been activated. The three ad flags return a fixed false and never read any
 * parameter.
 */
package zennetro.tarotdivinations.utils.remote_config

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfig
import zennetro.tarotdivinations.R

object FRemoteConfigsRepository {
    private const val newAdsWayKey = "newWayOfAds"
    private const val showConsentFormKey = "showConsentForm"
    private const val loadAdInOnCreateKey = "loadAdInOnCreate"
    private const val newWayOfChatAdsKey = "newWayOfChatAds"
    private const val preloadChatAdsKey = "preloadChatAds"
    private const val mainChatModelsCostKey = "mainChatModelsCost"
    private const val otherChatModelsCostKey = "otherChatModelsCost"
    private const val showArticleBannerKey = "showArticleBanner"

    fun initRemoteConfig() {
        val settings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        firebaseRemoteConfig.setConfigSettingsAsync(settings)

        try {
            // The call returns a Task without waiting, so the catch only sees exceptions thrown
            // synchronously.
            firebaseRemoteConfig.fetchAndActivate()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun isNYSpreadEnabled(): Boolean {
        return Firebase.remoteConfig.getBoolean("is_ny_spread_enabled")
    }

    fun isReadingResultDialogEnabled(): Boolean {
        return Firebase.remoteConfig.getBoolean("enable_reading_result_dialog")
    }

    val newWayOfAd: Boolean
        get() = false

    val showConsentForm: Boolean
        get() = false

    val loadAdInOnCreate: Boolean
        get() = false

    val showTheSunPromo: Boolean
        get() = Firebase.remoteConfig.getBoolean("showTheSunPromo")

    val showThreeCardsAdAlways: Boolean
        get() = Firebase.remoteConfig.getBoolean("showAdAlwaysThree")

    /**
     * Uses the same parameter name as RemoteConfigKeys.CAN_SHOW_PROMO_713.
     */
    val canShowPromo713: Boolean
        get() = Firebase.remoteConfig.getBoolean("canShowPromo713")

    fun getCoinsAmountForAds(): Int {
        // The parameter is read as a double and truncated toward zero, so 2.9 gives 2.
        return Firebase.remoteConfig.getDouble("coinsForAds").toInt()
    }
}
