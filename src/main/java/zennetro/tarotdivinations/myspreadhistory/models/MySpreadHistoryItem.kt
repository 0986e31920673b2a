/*
 * A saved spread run: optional storage id, spread id, title, timestamp and card results.
 */
package zennetro.tarotdivinations.myspreadhistory.models

import java.io.Serializable

public data class MySpreadHistoryItem(
    val id: Int? = null,
    val spreadId: Int,
    val title: String,
    val date: Long,
    val items: List<MySpreadItemResult>
) : Serializable
