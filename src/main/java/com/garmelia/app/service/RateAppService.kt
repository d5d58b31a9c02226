package com.garmelia.app.service

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.garmelia.app.R
import com.garmelia.app.api.models.rate.RateUsItem
import com.garmelia.app.db.AppDatabase
import com.garmelia.app.getTagName
import com.garmelia.app.openBrowser
import com.garmelia.app.redirectToStoreWithMarketPrefix
import com.garmelia.app.repository.AppRepository
import com.garmelia.app.utils.SotvDialogProvider
import com.garmelia.app.utils.SotvPrefsManager
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RateAppService @Inject constructor(private val appRepository: AppRepository, private val appDatabase: AppDatabase) {

    companion object {
        const val LAUNCHES_COUNT = 25

        const val MARKET_DETAILS_LINK = "market://details?id="
    }

    private val logger: ISotvLogger = SotvLogger()

    // Dialog definitions
    private var likeDialog: AlertDialog? = null
    private var rateDialog: AlertDialog? = null
    private var improveDialog: AlertDialog? = null

    internal var isProcessStarted = false

    /**
     * Returns "1" to show the dialog and "0" otherwise. A null context always gives "0".
     */
    fun shouldShowRateUsDialog(context: Context?): String {
        if (context == null) {
            return "0"
        }
        // Count launches until the right number reaches and show dialog on it
        // Get launches count
        val launchesCount = SotvPrefsManager.getLaunchCount(context)
        logger.logInternal(this.getTagName(), String.format("Launches <-> %d", launchesCount))
        // The dialog is due when the launch count is a multiple of 25, such as 25, 50 or 75. A
        // count of 0 also qualifies.
        return if (launchesCount % LAUNCHES_COUNT == 0) {
            "1"
        } else "0"
    }

    /**
     * Runs three steps: a like/dislike dialog, then either a store-rating dialog or a feedback
     * input dialog. Each choice is posted with its own action label.
     */
    fun startRateProcess(context: Context, rate: RateUsItem, appName: String,
                         appUrlFromServer: String?) {
        // 1. Show a dialog if the user likes the application or not
        isProcessStarted = true
        likeDialog = SotvDialogProvider.getTwoButtonsDialog(appName,
                rate.firstWindowPositiveText ?: "Yes",
                rate.firstWindowNegativeText ?: "No",
                rate.firstWindowText,
                DialogInterface.OnClickListener({dialog, which ->
                    postRateUs("Clicked1", null)
                    // 2. Show a dialog to rate the application for positive users
                    rateDialog = SotvDialogProvider.getInfoDialog(appName, context.getString(R.string.ok),
                            rate.secondWindowText,
                            DialogInterface.OnClickListener({dialog, which ->
                                // Try to redirect to the Google play application page and if it doesn't work redirect to the link
                                val applicationFullPackage = context.packageName
                                // This uses the store app first. If no activity can handle that,
                                // it opens appUrlFromServer, when the server sent one, with the
                                // package name appended.
                                try {
                                    context.redirectToStoreWithMarketPrefix()
                                } catch (e: ActivityNotFoundException) {
                                    appUrlFromServer?.let { openBrowser(context, it + applicationFullPackage) }
                                }
                            }), context).show()
                    // This is applied after show(), so a tap outside the dialog does not dismiss
                    // it.
                    rateDialog?.setCanceledOnTouchOutside(false)
                }), DialogInterface.OnClickListener { dialog, which ->
            postRateUs("Clicked2", null)
            // 3. Show dialog to input how to improve the application
            improveDialog = SotvDialogProvider.getInputDialog(appName,
                    rate.thirdWindowYesBtnText, rate.thirdWindowNoBtnText,
                    rate.thirdWindowTopic,
                    { text: String ->
                        postRateUs("Clicked3", text)
                    },
                    DialogInterface.OnClickListener({ dialog, which ->
                        postRateUs("Clicked4", null)
                    }), context).show()
        }, context).show()
    }

    /**
     * The post runs on GlobalScope, so it is not tied to any lifecycle and continues after the
     * dialogs close. The user settings are read twice, once per field.
     */
    internal fun postRateUs(action: String, actionInfo: String?) {
        GlobalScope.launch {
            val userId =
                appDatabase.userSettingsDao().getUserSettings()!!.userId.toString()
            val languageId =
                appDatabase.userSettingsDao().getUserSettings()!!.languageId.toString()
            appRepository.postRateUs(userId, languageId, action, actionInfo)
        }
    }

    /**
     * Only the most recent dialog of each kind is held here. Dialogs that were never created are
     * skipped.
     */
    fun dismissDialogs() {
        likeDialog?.dismiss()
        rateDialog?.dismiss()
        improveDialog?.dismiss()
    }
}
