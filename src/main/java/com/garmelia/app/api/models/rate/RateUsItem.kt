/*
 * Gson model holding the texts of a multi-window rating prompt: a first-window topic with yes/no
 * labels, a yes branch with an app URL, and a no branch with send and cancel labels.
 */
package com.garmelia.app.api.models.rate

import com.google.gson.annotations.SerializedName

data class RateUsItem (
    @SerializedName("Win1Topic")
    val firstWindowText: String?,
    @SerializedName("Win1Yes")
    val firstWindowPositiveText: String?,
    @SerializedName("Win1No")
    val firstWindowNegativeText: String?,
    @SerializedName("Win2YesRateUs")
    val secondWindowText: String?,
    @SerializedName("Win2YesUrl")
    val appUrl: String?,
    @SerializedName("Win2NoText")
    val thirdWindowTopic: String,
    @SerializedName("Win2NoSend")
    val thirdWindowYesBtnText: String,
    @SerializedName("Win2NoCancel")
    val thirdWindowNoBtnText: String
)
