// Stand-in for Play Billing's BillingClient, for this project's build and tests: no store, no
// network. Every answer is posted on the main thread. Nothing is owned and every billing flow ends
// cancelled (USER_CANCELED, no purchases), unless a test calls testCompletePurchasesWith.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    private static final String TAG = "BillingClient";

    // Set only by the test hooks below.
    private static String testPurchasedProductId;
    private static boolean testPurchaseAcknowledged;

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * For tests only: from now on, queries and billing flows report one purchased, unacknowledged
     * purchase of productId; acknowledgePurchase marks it acknowledged, testResetPurchases clears it.
     */
    public static synchronized void testCompletePurchasesWith(String productId) {
        testPurchasedProductId = productId;
        testPurchaseAcknowledged = false;
    }

    /** For tests only: back to the default, nothing purchased. */
    public static synchronized void testResetPurchases() {
        testPurchasedProductId = null;
        testPurchaseAcknowledged = false;
    }

    private static synchronized List<Purchase> currentPurchases() {
        List<Purchase> purchases = new ArrayList<>();
        if (testPurchasedProductId != null) {
            purchases.add(new Purchase(testPurchasedProductId,
                    "test-purchase-token-" + testPurchasedProductId, testPurchaseAcknowledged));
        }
        return purchases;
    }

    private static BillingResult result(int responseCode) {
        return new BillingResult(responseCode, "stand-in");
    }

    public void startConnection(BillingClientStateListener listener) {
        Log.d(TAG, "startConnection");
        // Always reports OK, and onBillingServiceDisconnected is never called, unlike Play
        // Billing, which can fail setup and disconnect.
        mainHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public void endConnection() {
        // Only logs; Play Billing closes its store connection.
        Log.d(TAG, "endConnection");
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> purchases = currentPurchases();
        Log.d(TAG, "queryPurchasesAsync: " + purchases.size() + " purchase(s)");
        mainHandler.post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), purchases));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params,
                                         ProductDetailsResponseListener listener) {
        List<ProductDetails> productDetailsList = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            // Gives details for every requested product, where Play Billing returns only products
            // the store knows.
            productDetailsList.add(new ProductDetails(product.productId, product.productType));
        }
        Log.d(TAG, "queryProductDetailsAsync: " + productDetailsList);
        mainHandler.post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK),
                productDetailsList));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    AcknowledgePurchaseResponseListener listener) {
        synchronized (BillingClient.class) {
            if (testPurchasedProductId != null
                    && ("test-purchase-token-" + testPurchasedProductId).equals(params.purchaseToken)) {
                testPurchaseAcknowledged = true;
            }
        }
        Log.d(TAG, "acknowledgePurchase: " + params.purchaseToken);
        // Answers OK even for an unknown token, where Play Billing reports an error.
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK)));
    }

    /** Returns OK; the flow then ends through the PurchasesUpdatedListener, cancelled unless a test set a purchase. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // No purchase screen is shown, unlike Play Billing.
        List<Purchase> purchases = new ArrayList<>();
        for (Purchase purchase : currentPurchases()) {
            for (BillingFlowParams.ProductDetailsParams detailsParams : params.productDetailsParamsList) {
                if (detailsParams.productDetails.getProductId().equals(purchase.productId)) {
                    purchases.add(purchase);
                }
            }
        }
        Log.d(TAG, "launchBillingFlow: " + (purchases.isEmpty() ? "cancelled" : "purchased"));
        if (purchasesUpdatedListener != null) {
            mainHandler.post(() -> {
                if (purchases.isEmpty()) {
                    purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
                } else {
                    purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK), purchases);
                }
            });
        }
        return result(BillingResponseCode.OK);
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds without a listener or enablePendingPurchases; Play Billing's build throws then.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
