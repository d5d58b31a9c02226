/*
 * Drives the Play Billing client for one subscription product, either buying it or restoring it.
 * onCreate must be called first. It stores the activity, listener and flow, builds the client with
 * this object as its purchase listener, and connects. When setup succeeds, the BUY flow fetches
 * product details and opens the payment screen, while any other flow queries owned subscriptions.
 * Both paths end in onPurchasesUpdated, which acknowledges purchases where needed, passes one
 * response code to the listener and ends the connection.
 */
package com.garmelia.app.service

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.garmelia.app.getTagName
import com.garmelia.app.ui.base.BaseActivity
import org.json.JSONObject

class InAppBillingService : IInAppBillingService {
    /**
     * Null until onCreate; every client call uses a safe call, so nothing happens before setup.
     */
    private var mBillingClient: BillingClient? = null
    /**
     * Supplies the application context and the activity for the payment screen; the !! uses throw
     * if onCreate has not set it.
     */
    private var mActivity: BaseActivity? = null
    private var mListener: InAppBillingServiceListener? = null
    /**
     * BUY fetches product details after connecting; any other value restores existing
     * subscriptions instead.
     */
    private var mPaymentFlow: IInAppBillingService.PaymentFlow? = null
    private val logger: ISotvLogger = SotvLogger()

    override fun onCreate(
        activity: BaseActivity,
        listener: InAppBillingServiceListener,
        flow: IInAppBillingService.PaymentFlow
    ) {
        logger.logInternal(getTagName(), "onCreate called")
        mActivity = activity
        mListener = listener
        mPaymentFlow = flow
        setupBillingClient()
        startConnection()
    }

    /**
     * Counts both a new purchase and an already owned item as success, compared through the
     * interface enum's gmsCode.
     */
    override fun isValidResultCode(resultCode: Int): Boolean {
        return resultCode == IInAppBillingService.BillingResponseCode.OK.gmsCode ||
                resultCode == IInAppBillingService.BillingResponseCode.ITEM_ALREADY_OWNED.gmsCode
    }

    /**
     * Reached from the client's listener and from queryPurchasesHistory with a built
     * ITEM_ALREADY_OWNED result. OK with a list goes to processBuyProduct, and ALREADY_OWNED
     * acknowledges the first purchase if there is one. Any other code, including OK with a null
     * list or a user cancel, is passed straight to the listener.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        logger.logInternal(
            getTagName(),
            "onPurchasesUpdated() responseCode : ${billingResult.responseCode} purchases: ${purchases?.size}"
        )
        if (billingResult.responseCode == IInAppBillingService.BillingResponseCode.OK.gmsCode &&
            purchases != null
        ) {
            processBuyProduct(billingResult.responseCode, purchases)
        } else if (billingResult.responseCode == IInAppBillingService.BillingResponseCode.ITEM_ALREADY_OWNED.gmsCode) {
            if (purchases.isNullOrEmpty()) {
                processRestoreProduct(billingResult.responseCode)
            } else {
                // Only the first purchase is acknowledged; the restore is reported once that
                // finishes.
                val purchase = purchases.first()
                acknowledgePurchase(purchase) {
                    processRestoreProduct(billingResult.responseCode)
                }
            }
        } else {
            processRestoreProduct(billingResult.responseCode)
        }
    }

    private fun processRestoreProduct(responseCode: Int) {
        notifyListener(responseCode)
    }

    /**
     * Reads productId from each purchase's raw JSON. The loop stops at the first purchase with
     * another id, so later purchases are not acknowledged. Each matching purchase notifies the
     * listener and ends the connection on its own.
     */
    private fun processBuyProduct(responseCode: Int, purchases: MutableList<Purchase>) {
        for (purchase in purchases) {
            logger.logInternal(getTagName(), "origJson ${purchase.originalJson}")
            val origJson = JSONObject(purchase.originalJson)
            val itemSku = origJson.opt("productId")
            logger.logInternal(getTagName(), "itemSku $itemSku")
            if (itemSku != "no_ads_product") break

            acknowledgePurchase(purchase) { notifyListener(responseCode) }
        }
    }

    /**
     * Only PURCHASED purchases that are not yet acknowledged are sent to the client; pending or
     * already acknowledged ones go straight to the callback. If the client is null, the callback
     * never runs and the listener hears nothing.
     */
    private fun acknowledgePurchase(purchase: Purchase, onAcknowledged: () -> Unit) {
        logger.logInternal(getTagName(), "purchase.isAcknowledged: ${purchase.isAcknowledged}")
        logger.logInternal(getTagName(), "purchase.purchaseState: ${purchase.purchaseState}")
        if (!purchase.isAcknowledged &&
            purchase.purchaseState == Purchase.PurchaseState.PURCHASED
        ) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

            mBillingClient?.apply {
                acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                    logger.logInternal(
                        this@InAppBillingService.getTagName(),
                        "onPurchasesUpdated() responseCode : ${billingResult.responseCode} message: ${billingResult.debugMessage}"
                    )
                    onAcknowledged()
                }
            }
        } else {
            onAcknowledged()
        }
    }

    /**
     * Every reported result also ends the client connection, so a new onCreate is needed for the
     * next flow.
     */
    private fun notifyListener(responseCode: Int) {
        logger.logInternal(getTagName(), "notifyListener called()")
        mListener?.onPurchaseResult(responseCode)
        onStop()
    }

    private fun startConnection() {
        logger.logInternal(getTagName(), "startConnection()")
        // A non-OK setup code stops the flow with no listener call, and a disconnect only ends the
        // connection.
        mBillingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                logger.logInternal(
                    getTagName(),
                    "onBillingSetupFinished(): billingResponseCode: ${billingResult.responseCode}"
                )
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (mPaymentFlow == IInAppBillingService.PaymentFlow.BUY) {
                        queryPurchases()
                    } else {
                        queryPurchasesHistory()
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                logger.logInternal(getTagName(), "onBillingServiceDisconnected()")
                onStop()
            }
        })
    }

    private fun onStop() {
        logger.logInternal(getTagName(), "calling endConnection()")
        mBillingClient?.endConnection()
    }

    /**
     * Queries owned subscriptions and logs the response code without checking it. An empty list is
     * reported as ITEM_NOT_OWNED, and a non-empty one goes through onPurchasesUpdated as
     * ITEM_ALREADY_OWNED.
     */
    private fun queryPurchasesHistory() {
        val queryHistoryParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()

        mBillingClient?.apply {
            queryPurchasesAsync(queryHistoryParams) { billingResult, purchasesList ->
                logger.logInternal(
                    this@InAppBillingService.getTagName(),
                    "queryPurchases(): responseCode: ${billingResult.responseCode} | purchasesList: ${purchasesList.size}"
                )
                if (purchasesList.isEmpty()) {
                    notifyListener(IInAppBillingService.BillingResponseCode.ITEM_NOT_OWNED.gmsCode)
                } else {
                    onPurchasesUpdated(
                        BillingResult.newBuilder()
                            .setResponseCode(IInAppBillingService.BillingResponseCode.ITEM_ALREADY_OWNED.gmsCode)
                            .build(), purchasesList
                    )
                }
            }
        }
    }

    /**
     * Requests details for the single subscription id and opens the payment flow for each returned
     * entry with that id. A non-OK response or no match leaves the listener without a result.
     */
    private fun queryPurchases() {
        val skuList = mutableListOf<QueryProductDetailsParams.Product>()
        skuList.add(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("no_ads_product")
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(skuList)
        logger.logInternal(getTagName(), "querySkuDetailsAsync to be called")
        mBillingClient?.apply {
            queryProductDetailsAsync(params.build()) { billingResult, productDetailsList ->
                logger.logInternal(
                    this@InAppBillingService.getTagName(),
                    "queryProductDetailsAsync(): responseCode: ${billingResult.responseCode} productDetailsList: ${productDetailsList.size}"
                )
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    for (productDetailsObj in productDetailsList) {
                        logger.logInternal(
                            this@InAppBillingService.getTagName(),
                            "queryProductDetailsAsync() -> ProductDetailsObj: $productDetailsObj"
                        )
                        if ("no_ads_product" == productDetailsObj.productId) {
                            launchPaymentFlow(productDetailsObj)
                        }
                    }
                }
            }
        }
    }

    /**
     * setListener(this) routes purchase updates to onPurchasesUpdated, and pending purchases reach
     * it too, where acknowledgePurchase skips them.
     */
    private fun setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(mActivity!!.applicationContext)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        logger.logInternal(getTagName(), "mBillingClient build")
    }

    /**
     * Takes the first subscription offer's token, so a product without offers throws at the !!.
     * The purchase outcome arrives later in onPurchasesUpdated, not in the logged result.
     */
    private fun launchPaymentFlow(productDetailsObj: ProductDetails) {
        val offerToken  = productDetailsObj.subscriptionOfferDetails?.get(0)?.offerToken
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder().apply {
                setProductDetails(productDetailsObj) // retrieved from queryProductDetailsAsync
                setOfferToken(offerToken!!)
            }.build()
        )
        val purchaseParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(
            productDetailsParamsList
        ).build()
        val billingResult = mBillingClient?.launchBillingFlow(mActivity!!, purchaseParams)
        logger.logInternal(getTagName(), "launchPaymentFlow() responseCode: ${billingResult?.responseCode}")
    }
}
