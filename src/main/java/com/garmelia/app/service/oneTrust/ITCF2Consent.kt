package com.garmelia.app.service.oneTrust

/**
 * start() opens the consent flow, and onProcessFinished reports that it has ended.
 */
interface ITCF2Consent {
    fun start()
    fun finish()
    /**
     * In case you want to be notified about the moment all SDK views are dismissed,
     * implement this handler. Otherwise just set null to it.
     */
    var onProcessFinished: (() -> Unit)?

    /**
     * We can call this method to check if user has previously reacted to the banner,
     * so banner, preferences menu and 'vendors/partners' page are already closed.
     */
    fun hasUserReactedToBanner(): Boolean
}
