// Stand-in for Play Billing's Purchase, for this project's build and tests: only made by
// BillingClient after a test's own call to BillingClient.testCompletePurchasesWith.
package com.android.billingclient.api;

import org.json.JSONObject;

public class Purchase {
    final String productId;
    private final String originalJson;
    private final String purchaseToken;
    private final boolean acknowledged;

    Purchase(String productId, String purchaseToken, boolean acknowledged) {
        this.productId = productId;
        this.originalJson = "{\"productId\":" + JSONObject.quote(productId)
                + ",\"purchaseToken\":" + JSONObject.quote(purchaseToken)
                + ",\"acknowledged\":" + acknowledged + "}";
        this.purchaseToken = purchaseToken;
        this.acknowledged = acknowledged;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public int getPurchaseState() {
        // Always PURCHASED here, while the real one reads the state from the JSON and can report
        // PENDING.
        return PurchaseState.PURCHASED;
    }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;

        private PurchaseState() {
        }
    }
}
