package com.garmelia.app.db.settings

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * isFirstRun is the primary key. It is text, so the row seeded with 'true' is the one the DAO's
 * "WHERE isFirstRun = 'true'" updates find; an INTEGER key could not hold that text.
 */
@Entity(tableName = "user_settings")
data class UserSettings(
    @PrimaryKey @NonNull @ColumnInfo(name = "isFirstRun") var isFirstRun: String,
    @ColumnInfo(name = "languageId") val languageId: Int,
    @ColumnInfo(name = "countryId") val countryId: Int,
    @ColumnInfo val timezone: String,
    @ColumnInfo(name = "token") val token: String,
    @ColumnInfo(name = "removeAds") val removeAds: String,
    @ColumnInfo(name = "versionName") val versionName: String,
    @ColumnInfo(name = "userId") var userId: Long
)
