/*
 * Value holder for one row: two team names, time text, and TV and notification flags.
 */
package com.garmelia.app.models.all

data class AllItem(val isNotificationEnabled: Boolean,
                   val teamOne: String,
                   val teamTwo: String,
                   val hasTv: Boolean,
                   val time: String)
