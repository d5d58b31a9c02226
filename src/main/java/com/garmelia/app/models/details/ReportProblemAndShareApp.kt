/*
 * Holds optional texts and Int image sources for a report-problem entry and a share-app entry.
 */
package com.garmelia.app.models.details

data class ReportProblemAndShareApp(val reportProblemText: String?,
                                    val reportProblemImageSource: Int,
                                    val shareText: String?,
                                    val shareViewImageSource: Int)
