// Stand-in for Play Billing's AcknowledgePurchaseResponseListener, for this project's build and tests.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
