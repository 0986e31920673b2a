/*
 * Shared chat constant: interpretationsCost is fixed at two.
 */
package zennetro.tarotdivinations.chat.repository

object ChatConstants {
    const val interpretationsCost = 2
}
