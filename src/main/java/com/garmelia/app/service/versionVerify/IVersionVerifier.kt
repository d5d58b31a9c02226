/*
 * Declares a server version check whose Boolean result arrives through a callback.
 */
package com.garmelia.app.service.versionVerify

interface IVersionVerifier {
    fun verifyWithServer(callback: (shouldExit: Boolean) -> Unit)
}
