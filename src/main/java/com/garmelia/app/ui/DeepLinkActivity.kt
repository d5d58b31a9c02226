/*
 * Turns an incoming deep-link URI into a match id and hands it to MainActivity. On every resume it
 * parses the intent's data, then starts MainActivity in a new, cleared task with the id under the
 * matchId extra and finishes itself.
 */
package com.garmelia.app.ui

import android.content.Intent
import com.garmelia.app.isValidNumber
import com.garmelia.app.ui.base.BaseActivity

class DeepLinkActivity : BaseActivity() {
    companion object {
        const val INVALID_MATCH_ID_ERROR = "Invalid Match Id"
        const val MATCH_ID_EXTRA_NAME = "matchId"
        const val INTENT_CONSUMED = "INTENT_CONSUMED"
    }

    override fun onResume() {
        super.onResume()
        handleDeepLinkIntent()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }


    private fun handleDeepLinkIntent() {
        val matchId = tryToGetValidMatchIdFromIntent(intent)

        val intent = Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra(MATCH_ID_EXTRA_NAME, matchId)
        }
        finish()
        startActivity(intent)
    }

    private fun tryToGetValidMatchIdFromIntent(intent: Intent?): String {
        return try {
            val matchId = intent?.data.toString()
                .split("/")
                .last()
                .split(".")
                .first()

            if (matchId.isValidNumber())
                matchId
            else {
                // Keep only the trailing digits of the last path segment
                val onlyNumbersStringBuilder = StringBuilder()

                // Scanning backward, abc42 collects 2 and 4 and stops at c, and the reversal
                // restores 42.
                for (i in matchId.reversed()) {
                    if (Character.isDigit(i)) onlyNumbersStringBuilder.append(i) else break
                }

                onlyNumbersStringBuilder.reversed().toString()
            }
        } catch (_: Exception) {
            // Any exception sends this text as the id instead of digits.
            INVALID_MATCH_ID_ERROR
        }
    }
}
