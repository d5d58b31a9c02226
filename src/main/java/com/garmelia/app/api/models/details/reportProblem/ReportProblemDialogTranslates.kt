/*
 * Gson-mapped holder for the report-problem dialog's texts; every field is nullable, so a key
 * missing from the JSON leaves that property null.
 */
package com.garmelia.app.api.models.details.reportProblem

import com.google.gson.annotations.SerializedName

data class ReportProblemDialogTranslates(
    @SerializedName("reportProblemDialogTitle") val reportProblemDialogTitle: String?,
    @SerializedName("reportProblemDialogText1") val reportProblemDialogText1: String?,
    @SerializedName("reportProblemDialogText2") val reportProblemDialogText2: String?,
    @SerializedName("reportProblemDialogCancel") val reportProblemDialogCancel: String?,
    @SerializedName("reportProblemDialogSend") val reportProblemDialogSend: String?
)
