/*
 * Contract for internal log messages, exceptions reported by class name, and writing collected
 * logs to a file.
 */
package com.garmelia.app.service

import android.content.Context

interface ISotvLogger {
    fun logInternal(tag: String, message: String)
    fun logException(className: String)
    fun writeInternalLogsToFile(appContext: Context, tag: String)
}
