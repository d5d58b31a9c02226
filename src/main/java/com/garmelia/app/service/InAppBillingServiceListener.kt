/*
 * Receives the single billing response code that ends a purchase or restore flow.
 */
package com.garmelia.app.service

interface InAppBillingServiceListener {
    fun onPurchaseResult(resultCode: Int)
}
