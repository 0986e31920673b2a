/*
 * Holds Firestore document field names as module-internal constants.
 */
package zennetro.tarotdivinations.firestore.database.rows

internal object Rows {

    const val coins = "coins"

    const val email = "email"

    const val ny2024PromoReceived = "ny2024PromoReceived"
}
