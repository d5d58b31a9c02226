/*
 * Collects this process's logcat lines for a tag into a text file under the app's external files
 * directory, and forwards single messages and exception markers to Logcat and Firebase
 * Crashlytics. writeInternalLogsToFile runs getInternalLogsByTag, which dumps logcat and filters
 * it, then hands the resulting string to writeFileOnInternalStorage. The process id used for
 * filtering is read once, when the companion object is initialized.
 */
package com.garmelia.app.service

import android.content.Context
import android.os.Build
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.BufferedReader
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Date

class SotvLogger : ISotvLogger {
    /**
     * Below API 19 nothing is read or written; otherwise even an empty filter result still
     * produces a file, just with no content.
     */
    override fun writeInternalLogsToFile(appContext: Context, tag: String) {
        // works on android >= 4.4
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return
        }

        // read the internal logs by tag
        val log: String = getInternalLogsByTag(arrayOf(tag))

        // write on SD card file
        writeFileOnInternalStorage(appContext, log)
    }

    /**
     * Each message goes both to Logcat at info level and to the Crashlytics log, prefixed there
     * with the tag.
     */
    override fun logInternal(tag: String, message: String) {
        Log.i(tag, message)
        FirebaseCrashlytics.getInstance().log("$tag: $message")
    }

    /**
     * Records a non-fatal whose only content is a RuntimeException carrying className as its
     * message.
     */
    override fun logException(className: String) {
        FirebaseCrashlytics.getInstance().recordException(
            RuntimeException(className)
        )
    }

    companion object Constants {
        private const val TAG_PLACE_HOLDER = ".*%s.*"
        /**
         * Captured once per process, so every filter pass compares against this process's pid.
         */
        private val processId: String = android.os.Process.myPid().toString()
        private val TAG = SotvLogger::class.java.canonicalName
    }

    // TODO: maybe instead of getting logs this way we should add File logger on our logger class level
    private fun writeFileOnInternalStorage(context: Context, sBody: String) {
        val file = File(
            context.getExternalFilesDir("sotvLogs"),
            "sotv"
        )
        if (!file.exists()) {
            file.mkdir()
        }
        try {
            // HH is the 24-hour clock, so a name repeats only within the same second.
            val timeStamp: String =
                SimpleDateFormat("ddMMyyyyHHmmss").format(Date())
            val logFile = File(file, "$timeStamp.txt")
            // FileWriter without append truncates, so two calls within the same second leave only
            // the later body; use closes the writer even if append throws.
            FileWriter(logFile).use { writer ->
                writer.append(sBody)
                writer.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getInternalLogsByTag(tags: Array<String>): String {
        val builder = StringBuilder()
        try {
            // -d dumps the current buffer and exits, so the read loop ends at end of stream;
            // threadtime puts the pid on every line.
            val command = arrayOf("logcat", "-d", "-v", "threadtime")
            val logcat = Runtime.getRuntime().exec(command)
            val reader = BufferedReader(InputStreamReader(logcat.inputStream))
            var line: String? = reader.readLine()
            while (null != line) {
                for (tag in tags) {
                    // With tag "Net" the pattern is .*Net.*, so a line passes when it contains the
                    // pid digits anywhere and matches the tag as a regex; a line matching several
                    // tags is appended once per matching tag.
                    val tagRegex: String =
                        java.lang.String.format(Constants.TAG_PLACE_HOLDER, tag)
                    // keep only lines of this process
                    if (line!!.contains(Constants.processId)) {
                        if (tagRegex.toRegex().matches(line!!)) {
                            builder.append(line)
                            builder.append(System.lineSeparator())
                        }
                    }
                }
                line = reader.readLine()
            }
            reader.close()
            logcat.destroy()
        } catch (e: IOException) {
            Log.e(TAG, "getLog failed", e)
        }
        return builder.toString()
    }
}
