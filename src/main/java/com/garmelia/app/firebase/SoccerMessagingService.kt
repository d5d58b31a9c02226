/*
 * Turns each incoming Firebase push's data payload into a local notification through the injected
 * NotificationService, and only logs new tokens. Dagger fills both lateinit fields in onCreate,
 * which Android runs before any message callback.
 */
package com.garmelia.app.firebase

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.garmelia.app.db.AppDatabase
import com.garmelia.app.getTagName
import com.garmelia.app.service.NotificationService
import dagger.android.AndroidInjection
import javax.inject.Inject

class SoccerMessagingService : FirebaseMessagingService() {
    @Inject
    lateinit var appDatabase: AppDatabase

    @Inject
    lateinit var notificationService: NotificationService

    override fun onCreate() {
        // Injecting before super.onCreate makes sure the lateinit fields are set before any
        // callback reads them.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        Log.d(getTagName(), "Message received from: ${message.from}")
        // A missing key gives null, and that null is passed on unchanged.
        val title = message.data["title"]
        val body = message.data["body"]
        val url = message.data["url"]
        val sound = message.data["sound"]
        notificationService.sendNotification(
                NotificationService.Notification(title, body, url, sound), this)
    }

    override fun onNewToken(token: String) {
        Log.d(getTagName(), "onNewToken(): $token")
    }
}
