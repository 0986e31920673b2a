/*
 * Row of the pending table: a purchase token and its product id.
 */
package zennetro.tarotdivinations.helpers.billing.db

data class PendingModel(
    override val token: String,
    override val sku: String
) : BillingDatabaseModel()
