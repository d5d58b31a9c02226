/*
 * Gson model pairing two titles with nested dialog texts; any field, the nested object included,
 * is null when its key is absent.
 */
package com.garmelia.app.api.models.details.reportProblem

import com.google.gson.annotations.SerializedName

data class ReportProblemShareMatchInfo(
    @SerializedName("reportProblemTitle") val reportProblemTitle: String?,
    @SerializedName("shareMatchTitle") val shareMatchTitle: String?,
    @SerializedName("reportProblemDialogTranslates") val reportProblemDialogTranslates: ReportProblemDialogTranslates?
)
