/*
 * Wraps the Play Billing client for in-app products. It connects on construction, loads product
 * details, launches purchase flows and handles their results in onPurchasesUpdated. A completed
 * purchase either turns off ads, by storing the flag through SharedHelper and pushing true into
 * premiumUserFlow, or adds coins through FirestoreDatabase. The purchase is then acknowledged and,
 * for coin products, consumed. Pending purchases and any acknowledge or consume step that fails
 * are recorded in BillingDatabase, and checkPendingsAndNotAcnowledged replays those records once
 * the client is ready. Callers get outcomes through the single onResultListener, which each
 * queryPurchases or purchase call replaces.
 */
package zennetro.tarotdivinations.helpers.billing

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import zennetro.tarotdivinations.firestore.database.FirestoreDatabase
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.helpers.billing.db.AcknowledgeModel
import zennetro.tarotdivinations.helpers.billing.db.BillingDatabase
import zennetro.tarotdivinations.helpers.billing.db.BillingDatabaseModel
import zennetro.tarotdivinations.helpers.billing.db.ConsumableModel
import zennetro.tarotdivinations.utils.toLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Suppress("BlockingMethodInNonBlockingContext")
class BillingHelper(context: Context): PurchasesUpdatedListener {

    /**
     * Stays null until the querySkuDetails callback runs after a successful connection, and is
     * then set to whatever that callback returns.
     */
    var skuList: List<SkuDetails>? = null
    /**
     * Uses the process-wide lifecycle scope, so connection and retry work are not tied to any
     * single screen.
     */
    private val scope = ProcessLifecycleOwner.get().lifecycleScope
    private val billingClient = BillingClient.newBuilder(context)
        .enablePendingPurchases()
        .setListener(this)
        .build()
    private val sharedPrefs = SharedHelper(context)
    var onResultListener: ((PurchaseResult) -> Unit)? = null
    /**
     * Seeded from the stored ads flag, so observers see the last known state before any billing
     * query finishes.
     */
    internal val premiumUserFlow = MutableStateFlow(SharedHelper.isAdsDisabled(context))
    internal var billingDb: BillingDatabase = BillingDatabase(context)

    init {
        // startConnection reports back asynchronously. Product details and the replay of stored
        // tokens are started only after an OK setup result, because both need a ready client.
        scope.launch(Dispatchers.Default) {
            toLog("starting billing connection")
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    this@BillingHelper.toLog("billing connected: ${billingResult.debugMessage}, isOK: ${billingResult.responseCode == BillingResponseCode.OK}")
                    if (billingResult.responseCode ==  BillingResponseCode.OK) {
                        querySkuDetails()
                        launch { checkPendingsAndNotAcnowledged() }
                    }
                }

                override fun onBillingServiceDisconnected() {
                    toLog("billing disconnected")
                }
            })
        }
    }

    /**
     * Lets a caller rerun the replay in its own lifecycle's scope, so the work is cancelled when
     * that lifecycle is destroyed.
     */
    fun checkPendingAndNotAcknowledged(lifecycle: Lifecycle) {
        lifecycle.coroutineScope.launch(Dispatchers.Default) {
            checkPendingsAndNotAcnowledged()
        }
    }

    private suspend fun checkPendingsAndNotAcnowledged() {
        // Returns without doing anything when the client is not connected, so the stored records
        // are left for a later call.
        if (!billingClient.isReady) return

        // All three lists are read before any billing call. Deletions made later by the callbacks
        // therefore do not change what this pass works through.
        val pendings = withContext(Dispatchers.Default) {
            billingDb.getAllPendings()
        }
        val notAcnowledged = withContext(Dispatchers.Default) {
            billingDb.getAllNotAcknowledged()
        }
        val notCunsumed = withContext(Dispatchers.Default) {
            billingDb.getAllConsumables()
        }

        if (pendings.isNotEmpty()) {
            // Each saved pending token is matched against the store's current purchases. A match
            // that is now PURCHASED gets its coins granted, its pending record dropped, and is
            // then acknowledged. A match that is still pending is left for a later pass. A token
            // the store no longer returns is deleted.
            billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, { billingResult, list ->

                if (billingResult.responseCode == BillingResponseCode.OK) {
                    pendings.forEach { purchase ->
                        list.find { it.purchaseToken == purchase.token }?.let {
                            if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {

                                // Only the purchase's first sku decides which coin grant applies.
                                if (SkuTypes.isAdd30CoinsSku(it.skus.first())) FirestoreDatabase.instance.add30Coins()
                                if (SkuTypes.isAdd100CoinsSku(it.skus.first())) FirestoreDatabase.instance.add100Coins()
                                billingDb.deletePendingPurchase(it.purchaseToken)
                                acknowledgePurchase(purchase)
                            }
                         } ?: run {
                            billingDb.deletePendingPurchase(purchase.token)
                        }
                    }
                }
           })
        }

        // A successful acknowledgement also consumes coin products (see acknowledgePurchase), so a
        // retried coin purchase finishes both steps.
        if (notAcnowledged.isNotEmpty()) {
            notAcnowledged.forEach {
                acknowledgePurchase(it)
            }
        }

        // Retries consumes that failed earlier. consumeResult deletes the record on success and
        // saves it again on failure.
        if (notCunsumed.isNotEmpty()) {
            notCunsumed.forEach {
                consumeResult(it)
            }
        }
    }

    /**
     * Requests all five product ids as INAPP in one query. The result only lands in skuList, and
     * no listener is notified.
     */
    fun querySkuDetails() {
        toLog("querying sku details")
        val skuDetailsParams = SkuDetailsParams.newBuilder()
            .setSkusList(
                listOf(
                    SkuTypes.getMinSku(),
                    SkuTypes.getStandardSku(),
                    SkuTypes.getMaxSku(),
                    SkuTypes.get30CoinsSku(),
                    SkuTypes.get100CoinsSku()
                ))
            .setType(BillingClient.SkuType.INAPP)
            .build()

        billingClient.querySkuDetailsAsync(skuDetailsParams) { result, skuList ->
            toLog("finished sku query, message: ${result.debugMessage}, resultOK: ${result.responseCode == BillingResponseCode.OK}")
            this.skuList = skuList
        }
    }

    /**
     * Restores purchases. The listener gets Restored if any PURCHASED purchase has a supported
     * sku, and NotFound otherwise, including for an empty list. On a non-OK result it is never
     * called. Calling this without an argument clears any earlier listener.
     */
    fun queryPurchases(listener: ((PurchaseResult) -> Unit)? = null) {
        toLog("querying purchases")
        onResultListener = listener
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) { billingResult, list ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

                list.find { it.skus.any { SkuTypes.isSupportedSKUType(it) }
                        && it.purchaseState == Purchase.PurchaseState.PURCHASED }
                    ?.let {
                        toLog("found purchase")
                        sharedPrefs.setAdsDisabled()
                        // The emit and the listener call run as separate coroutines, with the
                        // listener dispatched to the main thread.
                        scope.launch {
                            premiumUserFlow.emit(true)
                        }
                        scope.launch(Dispatchers.Main) {
                            onResultListener?.invoke(PurchaseResult.Restored)
                        }
                } ?: run {
                    scope.launch(Dispatchers.Main) {
                        onResultListener?.invoke(PurchaseResult.NotFound)
                    }
                }

                // Finishes leftover purchases. An unacknowledged PURCHASED purchase is
                // acknowledged, which then consumes coins on success. An acknowledged coin
                // purchase that still shows up is consumed directly.
                list.forEach {
                    if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        if (!it.isAcknowledged) acknowledgePurchase(
                            AcknowledgeModel(it.purchaseToken, it.skus.first())
                        )
                        else if (SkuTypes.isAdd30CoinsSku(it.skus.first())) consumeResult(
                            ConsumableModel(it.purchaseToken)
                        )
                        else if (SkuTypes.isAdd100CoinsSku(it.skus.first())) consumeResult(
                            ConsumableModel(it.purchaseToken)
                        )
                    }
                }
            }
        }
    }

    /**
     * Opens the Play purchase screen. The outcome arrives later in onPurchasesUpdated, which
     * reports to the listener stored here.
     */
    fun purchase(activity: Activity, skuDetails: SkuDetails, listener: ((PurchaseResult) -> Unit)?) {
        onResultListener = listener
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()
        billingClient.launchBillingFlow(activity, billingFlowParams)
    }

    /**
     * Only the first purchase in the list is examined. For example, an OK result with one PENDING
     * purchase saves its token and first sku and reports Pending, and a later replay grants it. A
     * non-OK code or a null list gives Unsuccessful. Unlike queryPurchases, this method calls the
     * listener directly rather than through a main-thread coroutine.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        toLog("purchases updated")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            // purchase is pending, remember it to finish later
            if (purchases.firstOrNull()?.purchaseState == Purchase.PurchaseState.PENDING) {
                billingDb.savePendingPurchase(purchases.first().purchaseToken, purchases.first().skus.first())
                onResultListener?.invoke(PurchaseResult.Pending)

                // purchase completed, grant it and acknowledge
            } else if (purchases.firstOrNull()?.purchaseState == Purchase.PurchaseState.PURCHASED) {
                // A supported sku sets the stored ads flag. Otherwise the first sku picks the 30
                // or 100 coin grant, and any other sku grants nothing.
                if (SkuTypes.isSupportedSKUType(purchases.firstOrNull()?.skus?.firstOrNull())) {
                    sharedPrefs.setAdsDisabled()
                    scope.launch {
                        premiumUserFlow.emit(true)
                    }
                } else {
                    if (SkuTypes.isAdd30CoinsSku(purchases.firstOrNull()?.skus?.firstOrNull())) {
                        FirestoreDatabase.instance.add30Coins()

                    } else if (SkuTypes.isAdd100CoinsSku(purchases.firstOrNull()?.skus?.firstOrNull())) {
                        FirestoreDatabase.instance.add100Coins()
                    }
                }
                // Every PURCHASED result is acknowledged, whatever the product. Coin products are
                // consumed inside acknowledgePurchase only after acknowledgement succeeds, so the
                // coin grant above happens before the token is used up.
                acknowledgePurchase(
                    AcknowledgeModel(purchases.first().purchaseToken, purchases.first().skus.first()
                ))
                onResultListener?.invoke(PurchaseResult.Purchased(purchases.firstOrNull()))

            } else {
                onResultListener?.invoke(PurchaseResult.Unsuccessful)
            }

        } else {
            onResultListener?.invoke(PurchaseResult.Unsuccessful)
        }
    }

    /**
     * On success, removes the not-acknowledged record and sends coin products on to be consumed.
     * On failure, saves the token and sku so the replay can retry.
     */
    fun acknowledgePurchase(purchase: BillingDatabaseModel) {
        billingClient.acknowledgePurchase(
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.token)
                .build()
        ) { ackResult ->
            if (ackResult.responseCode == BillingResponseCode.OK) {
                billingDb.deleteNotAcknowledgedPurchase(purchase.token)
                if (purchase.isCoinsSku()) {
                    consumeResult(purchase.getConsumableModel())
                }

            } else {
                billingDb.saveNotAcknowledgedPurchase(purchase.token, purchase.sku)
            }
        }
    }

    /**
     * A successful consume deletes the stored token. A failed one saves it so the replay can try
     * again.
     */
    private fun consumeResult(consumableModel: ConsumableModel) {
        val params = ConsumeParams.newBuilder()
            .setPurchaseToken(consumableModel.token)
            .build()

        billingClient.consumeAsync(params) { billingResult, _ ->
            if (billingResult.responseCode == BillingResponseCode.OK) {
                billingDb.deleteConsumablePurchase(consumableModel.token)
            } else {
                billingDb.saveConsumablePurchase(consumableModel.token)
            }
        }
    }

    /**
     * Works from the single token held in SharedHelper rather than from BillingDatabase, and marks
     * that token as acknowledged there on success.
     */
    private fun acknowledgePurchase() {
        val token = sharedPrefs.getToken() ?: return
        billingClient.acknowledgePurchase(
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(token)
                .build()
        ) {
            if (it.responseCode == BillingResponseCode.OK) {
                sharedPrefs.setIsAcknowledged(token)
            }
        }
    }

    /**
     * Returns the flow's current value. This reflects the stored flag until a purchase or restore
     * emits true, and nothing in this class ever emits false.
     */
    fun isPremiumUser() = premiumUserFlow.value

    fun getPremiumFlow(): StateFlow<Boolean> = premiumUserFlow
}
