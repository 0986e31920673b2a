// Stand-in for Google Play Billing (com.android.billingclient.api.SkuDetailsResponseListener): product details found.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetails);
}
