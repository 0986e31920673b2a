/*
 * Holds the product id strings and answers which ids count as ad removal and which as coin packs.
 */
package zennetro.tarotdivinations.helpers.billing

object SkuTypes {
    private const val OLD = "remove_ads"
    private const val MIN = "remove_ads_low"
    private const val STANDARD = "remove_ads_standard"
    private const val MAX = "remove_ads_donate"
    private const val ADD_COINS = "buy_10_coins"
    private const val ADD_COINS_100 = "buy_100_coins"

    /**
     * Only the four ad-removal ids pass; coin-pack ids and null return false.
     */
    fun isSupportedSKUType(type: String?) =
        type == OLD || type == MIN || type == STANDARD || type == MAX

    fun getStandardSku(): String = STANDARD
    fun getMinSku(): String = MIN
    fun getMaxSku(): String = MAX
    fun get30CoinsSku(): String = ADD_COINS
    fun get100CoinsSku(): String = ADD_COINS_100
    /**
     * Null never matches, so both coin checks return false for it.
     */
    fun isAdd30CoinsSku(skuType: String?): Boolean = skuType == ADD_COINS
    fun isAdd100CoinsSku(skuType: String?): Boolean = skuType == ADD_COINS_100
}
