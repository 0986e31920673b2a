/*
 * Receives which of two readings, personal or AI, the user picked.
 */
package zennetro.tarotdivinations.myspreads.show.dialogs.spreadfilled

interface SpreadFilledCallback {
    fun personalReadingSelected()
    fun aiReadingSelected()
}
