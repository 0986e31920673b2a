// Stand-in for Google Play Billing (com.android.billingclient.api.PurchasesResponseListener): owned purchases.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases);
}
