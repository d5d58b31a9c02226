/*
 * Contract for registering a token and signalling completion through an optional callback.
 */
package com.garmelia.app.service

interface IAppRegistrationService {
    var completionBlock: (() -> Unit)?
    fun saveTokenProcess(token: String)
}
