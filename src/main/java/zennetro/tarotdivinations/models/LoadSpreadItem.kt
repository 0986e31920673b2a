/*
 * Open base type for loadable spreads: id, title, string data.
 */
package zennetro.tarotdivinations.models

open class LoadSpreadItem constructor(
    val id: Int,
    val title: String,
    val data: List<String>,
)
