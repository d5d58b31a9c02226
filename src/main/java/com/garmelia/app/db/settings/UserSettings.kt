package com.garmelia.app.db.settings

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * isFirstRun is the primary key, so the table can hold at most two rows, one for each Boolean
 * value.
 */
@Entity(tableName = "user_settings")
data class UserSettings(
    @PrimaryKey @NonNull @ColumnInfo(name = "isFirstRun") var isFirstRun: Boolean,
    @ColumnInfo(name = "languageId") val languageId: Int,
    @ColumnInfo(name = "countryId") val countryId: Int,
    @ColumnInfo val timezone: String,
    @ColumnInfo(name = "token") val token: String,
    @ColumnInfo(name = "removeAds") val removeAds: String,
    @ColumnInfo(name = "versionName") val versionName: String,
    @ColumnInfo(name = "userId") var userId: Long
)
