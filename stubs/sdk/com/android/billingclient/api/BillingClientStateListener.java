// Stand-in for Play Billing's BillingClientStateListener, for this project's build and tests.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
