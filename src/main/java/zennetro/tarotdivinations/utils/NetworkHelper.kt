/*
 * Reports whether the currently active network declares internet capability, and returns false
 * when there is no active network or its capabilities are unavailable.
 */
package zennetro.tarotdivinations.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkHelper {
	fun isNetworkAvailable(context: Context): Boolean
	{
		val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
		
		val network = connectivityManager.activeNetwork ?: return false
		
		val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
		
		// This capability says the network is meant to reach the internet, not that access has
		// been validated.
		return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
	}
}
