/*
 * Decides whether the greeting promo may be shown: only when the stored shown flag is unset, the
 * rate helper allows a request, and remote config enables greetings.
 */
package zennetro.tarotdivinations.newyear.data

import android.content.Context
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.utils.RateHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object GreetingsRepository {

    suspend fun canShowPromo(context: Context):Boolean{
        val newYearSharedPref = withContext(Dispatchers.Default){ SharedHelper.isNY2024PromoShowed(context) }
        val canShowRate = withContext(Dispatchers.Default){ RateHelper.getInstance(context).canShowRateRequest() }
        // If the key has no fetched or in-app default value, getBoolean yields false, which hides
        // the promo.
        val isEnabledInRc = Firebase.remoteConfig.getBoolean("isGreetingsEnabled")

        return !newYearSharedPref && canShowRate && isEnabledInRc
    }
}
