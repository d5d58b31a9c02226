/*
 * Holds a problem report's two checkbox values and narratives; matchId is the only var, so it can
 * be set after the object is built.
 */
package com.garmelia.app.api.request

data class ReportProblemRequestModel(val checkBoxOneChecked: String?,
                                     val checkBoxTwoChecked: String?,
                                     val checkBoxOneNarrative: String?,
                                     val checkBoxTwoNarrative: String?,
                                     var matchId: String?)
