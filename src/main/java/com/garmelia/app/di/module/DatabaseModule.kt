/*
 * Dagger module that builds the Room database once per component as a singleton and hands out its
 * UserSettingsDao; the DAO provider is unscoped and asks the database for the DAO each time it is
 * injected.
 */
package com.garmelia.app.di.module

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import com.garmelia.app.db.AppDatabase
import com.garmelia.app.db.settings.UserSettingsDao

import dagger.Module
import dagger.Provides

import java.util.TimeZone

import javax.inject.Singleton

@Module
class DatabaseModule {

    /**
     * The one user_settings row every request reads is inserted when the database file is first
     * created. isFirstRun holds the text 'true' that the DAO's filtered updates look for.
     */
    @Provides
    @Singleton
    internal fun provideAppDatabase(context: Context): AppDatabase {
        return Room.databaseBuilder(context, AppDatabase::class.java, AppDatabase.DATABASE_NAME)
            .addCallback(object : RoomDatabase.Callback() {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    super.onCreate(db)
                    // Values bind to the listed columns by position: isFirstRun "true", languageId
                    // 0, countryId 0, the device's default zone ID such as Europe/London for
                    // timezone, an empty token, removeAds "0", an empty versionName and userId 0L.
                    db.execSQL(
                        "INSERT INTO user_settings (isFirstRun, languageId, countryId, timezone, token, removeAds, versionName, userId) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                        arrayOf("true", 0, 0, TimeZone.getDefault().id, "", "0", "", 0L)
                    )
                }
            })
            .build()
    }

    @Provides
    internal fun provideUserSettingDao(appDatabase: AppDatabase): UserSettingsDao {
        return appDatabase.userSettingsDao()
    }
}
