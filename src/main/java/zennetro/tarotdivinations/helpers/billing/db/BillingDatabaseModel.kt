/*
 * Shared base for stored purchase rows with a token and product id, adding coin-pack detection and
 * conversion to a consumable row.
 */
package zennetro.tarotdivinations.helpers.billing.db

import zennetro.tarotdivinations.helpers.billing.SkuTypes

abstract class BillingDatabaseModel {
    abstract val token: String
    abstract val sku: String

    fun isCoinsSku() = SkuTypes.isAdd30CoinsSku(sku) || SkuTypes.isAdd100CoinsSku(sku)

    fun getConsumableModel() = ConsumableModel(token)
}
