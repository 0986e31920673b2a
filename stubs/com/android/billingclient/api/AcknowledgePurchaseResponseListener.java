// Stand-in for Google Play Billing (com.android.billingclient.api.AcknowledgePurchaseResponseListener): acknowledgement result.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult result);
}
