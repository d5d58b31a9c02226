/*
 * Room queries on user_settings. getUserSettings returns null when the table is empty and
 * otherwise returns one arbitrary row, because LIMIT 1 has no ORDER BY.
 */
package com.garmelia.app.db.settings

import androidx.room.Dao
import androidx.room.Query

@Dao
interface UserSettingsDao {
    @Query("SELECT * FROM user_settings LIMIT 1")
    fun getUserSettings(): UserSettings?

    @Query("UPDATE user_settings SET countryId = :countryId, languageId = :languageId, userId =:userId WHERE isFirstRun = 'true'")
    fun updateLanguageAndCountry(countryId: Int, languageId: Int, userId: Long)

    /**
     * Unlike the two updates filtered on isFirstRun = 'true', this one and the next two have no
     * WHERE clause, so they change every row.
     */
    @Query("UPDATE user_settings SET removeAds = :disableAds")
    fun updateRemoveAds(disableAds: String)

    @Query("UPDATE user_settings SET userId = :userId WHERE isFirstRun = 'true'")
    fun updateUserId(userId: Long)

    @Query("UPDATE user_settings SET token = :firebaseToken")
    fun updateFirebaseToken(firebaseToken: String)

    @Query("UPDATE user_settings SET versionName = :versionName")
    fun updateVersionName(versionName: String)
}
