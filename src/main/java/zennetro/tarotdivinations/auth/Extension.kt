/*
 * Writes any value's string form, including null, to debug logcat.
 */
package zennetro.tarotdivinations.auth

import android.util.Log

fun log(data: Any?) {
    Log.d("tdiv_ LOGIN", data.toString())
}
