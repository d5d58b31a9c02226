/*
 * Room database with the user_settings table from UserSettings at schema version 1. DATABASE_NAME
 * gives its file name.
 */
package com.garmelia.app.db

import androidx.room.Database
import androidx.room.RoomDatabase

import com.garmelia.app.db.settings.UserSettings
import com.garmelia.app.db.settings.UserSettingsDao

@Database(entities = [UserSettings::class], version = 1, exportSchema = true)
abstract class AppDatabase : RoomDatabase() {

    abstract fun userSettingsDao(): UserSettingsDao

    companion object {
        const val DATABASE_NAME = "soccer.db"
    }
}
