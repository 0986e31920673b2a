/*
 * One card entry, holding its title, image name and saved time.
 */
package zennetro.tarotdivinations.cardofday.history

data class CardModel(
    val title: String,
    val cardRes: String,
    val date: Long = 0
)
