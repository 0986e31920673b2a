package zennetro.tarotdivinations.helpers.billing.db

/**
 * Row of the consumable table: a purchase token still to be consumed.
 */
data class ConsumableModel(
    val token: String
)
