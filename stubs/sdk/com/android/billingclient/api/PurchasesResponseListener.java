// Stand-in for Play Billing's PurchasesResponseListener, for this project's build and tests.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
