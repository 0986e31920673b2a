/*
 * Holds parameter names used to look up values in Firebase Remote Config.
 */
package zennetro.tarotdivinations.utils.remote_config

object RemoteConfigKeys {
    //names of remote config parameters
    const val NY_GREETING_ENABLED = "isGreetingsEnabled"

    const val PROMO_AI = "freeInterpretationsEnabled"

    const val CAN_SHOW_PROMO_713 = "canShowPromo713"
}
