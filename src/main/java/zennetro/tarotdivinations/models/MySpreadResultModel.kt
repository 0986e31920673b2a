/*
 * Non-serializable record pairing an id and title with an orientation flag.
 */
package zennetro.tarotdivinations.models

data class MySpreadResultModel(
    var id: Int,
    var title: String,
    var isPortrait: Boolean
)
