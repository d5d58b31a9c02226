/*
 * Contract for a billing service that is also the Play Billing PurchasesUpdatedListener; it is
 * started per activity with one PaymentFlow and reports to an InAppBillingServiceListener, and
 * BillingResponseCode pairs the codes it handles with Play Billing's numbers 0, 7 and 8.
 */
package com.garmelia.app.service

import com.android.billingclient.api.PurchasesUpdatedListener
import com.garmelia.app.ui.base.BaseActivity

/**
 * Runs one billing flow per onCreate and reports its result code to the listener.
 */
interface IInAppBillingService : PurchasesUpdatedListener {

    fun onCreate(activity: BaseActivity, listener: InAppBillingServiceListener, flow: PaymentFlow)

    fun isValidResultCode(resultCode: Int): Boolean

    /**
     * BUY starts a purchase; CHECK restores the state of existing subscriptions.
     */
    enum class PaymentFlow { BUY, CHECK }

    /**
     * gmsCode is the matching Play Billing response code.
     */
    enum class BillingResponseCode(val gmsCode: Int) {
        OK(0),
        ITEM_ALREADY_OWNED(7),
        ITEM_NOT_OWNED(8)
    }
}
