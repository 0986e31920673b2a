/*
 * Outcomes of a purchase attempt; only Purchased carries data, an optional Purchase from the
 * billing library.
 */
package zennetro.tarotdivinations.helpers.billing

import com.android.billingclient.api.Purchase

sealed class PurchaseResult {
    object Pending : PurchaseResult()
    class Purchased(val purchase: Purchase? = null) : PurchaseResult()
    object Restored : PurchaseResult()
    object NotFound : PurchaseResult()
    object Unsuccessful : PurchaseResult()
}
