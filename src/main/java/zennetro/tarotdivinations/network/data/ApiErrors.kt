/*
 * Integer codes that name network and response failure kinds, shared as constants for comparison.
 */
package zennetro.tarotdivinations.network.data

object ApiErrors {
    const val CONNECTION = 404
    const val BAD_GATEWAY = 502
    const val ERROR_KEY = 0
    const val ERROR_FLAGGED = 1
    const val ERROR_EMPTY_RESPONSE = 2
    const val IMAGE_BROKEN = 555
}
