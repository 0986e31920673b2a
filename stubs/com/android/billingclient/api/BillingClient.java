// Stand-in for Google Play Billing (com.android.billingclient.api.BillingClient, SkuDetails era): lists each product asked for, with a price of its own,
// and answers unpaid: launchBillingFlow gives no purchase; only addTestPurchase adds one.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class BillingClient {
    private static final int USER_CANCELED = 1;
    private static final int ITEM_NOT_OWNED = 8;
    /** Purchases the store holds: only addTestPurchase puts one here. */
    private static final List<Purchase> PURCHASES = Collections.synchronizedList(new ArrayList<>());
    private static int nextToken = 1;

    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Test hook: the store now holds a purchased, not yet acknowledged item; queryPurchasesAsync returns it. */
    public static synchronized Purchase addTestPurchase(String sku) {
        Purchase purchase = new Purchase(sku, "test-purchase-token-" + nextToken++);
        PURCHASES.add(purchase);
        return purchase;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Setup always succeeds here and onBillingServiceDisconnected is never called, unlike a
        // real Play connection, which can fail or drop.
        ready = true;
        post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public boolean isReady() {
        return ready;
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        // skuType is ignored, so every held purchase comes back, where the real client returns
        // only purchases of that type.
        List<Purchase> owned = new ArrayList<>(PURCHASES);
        post(() -> responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), owned));
    }

    /** Each product asked for, priced by its place in the query: $0.99, $1.99, ... */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) details.add(new SkuDetails(sku, String.format(Locale.US, "$%d.99", details.size())));
        post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details));
    }

    /** The store takes no payment: the flow ends as if the buyer had closed it. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = new BillingResult(USER_CANCELED, "The stand-in store takes no payment.");
        if (listener != null) post(() -> listener.onPurchasesUpdated(result, null));
        return result;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        Purchase purchase = find(params.purchaseToken);
        if (purchase != null) purchase.acknowledged = true;
        BillingResult result = purchase != null
                ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(ITEM_NOT_OWNED, "No purchase with this token.");
        post(() -> responseListener.onAcknowledgePurchaseResponse(result));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        Purchase purchase = find(params.purchaseToken);
        if (purchase != null) PURCHASES.remove(purchase);
        BillingResult result = purchase != null
                ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(ITEM_NOT_OWNED, "No purchase with this token.");
        post(() -> responseListener.onConsumeResponse(result, params.purchaseToken));
    }

    private static Purchase find(String token) {
        synchronized (PURCHASES) {
            for (Purchase p : PURCHASES) {
                if (p.getPurchaseToken().equals(token)) return p;
            }
        }
        return null;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {}

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * This builds without a listener or enablePendingPurchases, while the real build throws
         * IllegalArgumentException when either is missing.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;

        private BillingResponseCode() {}
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";

        private SkuType() {}
    }
}
