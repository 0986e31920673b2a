/*
 * Row of the acknowledged table: a purchase token and its product id.
 */
package zennetro.tarotdivinations.helpers.billing.db

data class AcknowledgeModel(
    override val token: String,
    override val sku: String
) : BillingDatabaseModel()
