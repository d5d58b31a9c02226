/*
 * Posts a heads-up style notification whose sound, vibration and lights depend on a sound name
 * carried by the incoming message. sendNotification is the only public entry: it registers a
 * channel on API 26+ via createNotificationChannelOrReturnNull, builds a tap intent that reopens
 * MainActivity, then builds and posts the notification. Both the channel and the older-API path
 * resolve the sound name through getChannelInfo, so one name always gives the same channel id and
 * raw sound. The class keeps no state between calls.
 */
package com.garmelia.app.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.garmelia.app.R
import com.garmelia.app.ui.MainActivity
import java.util.Locale
import java.util.Random

class NotificationService {

    /**
     * A null name skips parsing and goes straight to the default info.
     */
    private fun getChannelInfo(soundToProduce: String?): NotificationInfo {
        if (soundToProduce == null) {
            return defaultNotificationInfo()
        }
        try {
            // Upper-casing with Locale.ROOT makes matching case-insensitive, so "goal" or "Goal"
            // selects GOAL and R.raw.goal; a name that is not an enum constant makes valueOf
            // throw.
            return when (NotificationSound.valueOf(soundToProduce.toUpperCase(Locale.ROOT))) {
                NotificationSound.GOAL -> NotificationInfo(
                    SOTV_CHANNEL_GOAL_ID,
                    SOTV_CHANNEL_GOAL_NAME,
                    SOTV_CHANNEL_GOAL_DESCRIPTION,
                    R.raw.goal
                )
                NotificationSound.CANC -> NotificationInfo(
                    SOTV_CHANNEL_CANC_ID,
                    SOTV_CHANNEL_CANC_NAME,
                    SOTV_CHANNEL_CANC_DESCRIPTION,
                    R.raw.canc
                )
                NotificationSound.REST -> NotificationInfo(
                    SOTV_CHANNEL_REST_ID,
                    SOTV_CHANNEL_REST_NAME,
                    SOTV_CHANNEL_REST_DESCRIPTION,
                    R.raw.rest
                )
                NotificationSound.START -> NotificationInfo(
                    SOTV_CHANNEL_START_ID,
                    SOTV_CHANNEL_START_NAME,
                    SOTV_CHANNEL_START_DESCRIPTION,
                    R.raw.start
                )
                NotificationSound.FULLTIME -> NotificationInfo(
                    SOTV_CHANNEL_FULLTIME_ID,
                    SOTV_CHANNEL_FULLTIME_NAME,
                    SOTV_CHANNEL_FULLTIME_DESCRIPTION,
                    R.raw.fulltime
                )
                // DEFAULT reuses the REST channel and sound rather than the CANC fallback used for
                // null or unknown names.
                NotificationSound.DEFAULT -> NotificationInfo(
                    SOTV_CHANNEL_REST_ID,
                    SOTV_CHANNEL_REST_NAME,
                    SOTV_CHANNEL_REST_DESCRIPTION,
                    R.raw.rest
                )
            }
        } catch (e: IllegalArgumentException) {
            // Any unrecognised name, such as "xyz", falls back to the CANC channel and sound.
            return defaultNotificationInfo()
        }
    }

    private fun defaultNotificationInfo(): NotificationInfo {
        return NotificationInfo(
            SOTV_CHANNEL_CANC_ID,
            SOTV_CHANNEL_CANC_NAME,
            SOTV_CHANNEL_CANC_DESCRIPTION,
            R.raw.canc
        )
    }

    fun sendNotification(notification: Notification, context: Context) {
        val channel = createNotificationChannelOrReturnNull(notification.sound, context)
        val intent = createIntent(notification.url, context)

        val builder: NotificationCompat.Builder

        // On API 26+ the channel is never null, so this branch takes the channel's own sound,
        // vibration and id; the else branch covers older devices, where the builder itself must
        // carry sound and vibration.
        if (isSdkNewerThanOreo() && channel != null) {
            builder = createBuilder(
                notification.title,
                notification.messageBody,
                channel.sound,
                channel.vibrationPattern,
                intent,
                channel.id,
                context
            )
        } else {
            val notificationInfo = getChannelInfo(notification.sound)
            val sound = Uri.parse(
                ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" +
                        notificationInfo.sound
            )

            builder = createBuilder(
                notification.title,
                notification.messageBody,
                sound,
                getVibrationPattern(),
                intent,
                SOTV_CHANNEL_CANC_ID,
                context
            )
        }

        val notificationManager = NotificationManagerCompat.from(context)

        // The id is random in 0..999 for each call; a post with the same tag and id as a visible
        // notification replaces it.
        val id = Random().nextInt(1000)

        // The channel id doubles as the notification tag, so the tag matches the channel the
        // notification went to.
        if (isSdkNewerThanOreo() && channel != null) {
            notificationManager.notify(channel.id, id, builder.build())
        } else {
            notificationManager.notify(SOTV_CHANNEL_CANC_ID, id, builder.build())
        }
    }

    private fun isSdkNewerThanOreo(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }

    private fun createBuilder(
        notificationTitle: String?,
        notificationMessageBody: String?,
        notificationSoundUri: Uri,
        vibration: LongArray,
        pendingIntent: PendingIntent,
        channelId: String,
        context: Context
    ): NotificationCompat.Builder {
        // On API 26+ the channel's settings govern sound, vibration, lights and importance, so the
        // sound, vibrate, lights and priority values here take effect only on older versions.
        return NotificationCompat.Builder(context, channelId)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher))
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(notificationTitle)
            .setContentText(notificationMessageBody)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSound(notificationSoundUri)
            .setVibrate(vibration)
            .setLights(Color.RED, 3000, 3000)
            .setContentIntent(pendingIntent)
    }

    private fun createIntent(intentUrl: String?, context: Context): PendingIntent {
        val intent = Intent(context, MainActivity::class.java)
        // Together these flags clear any existing task before MainActivity starts, so the tap
        // opens a fresh task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // The url may be null; MainActivity receives it under this key whatever its value.
        intent.putExtra("switch_to_fragment", intentUrl)

        // FLAG_IMMUTABLE exists only from API 23, so older versions get FLAG_UPDATE_CURRENT alone.
        val pendingIntentFlag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }

        // The request code is part of a PendingIntent's identity, so a random code in 0..999
        // usually keeps each notification's extra separate instead of letting FLAG_UPDATE_CURRENT
        // overwrite another's.
        return PendingIntent.getActivity(
            context, Random().nextInt(1000) /* Request code */, intent,
            pendingIntentFlag
        )
    }

    /**
     * It returns null below API 26, which sendNotification uses to choose its pre-channel path.
     */
    private fun createNotificationChannelOrReturnNull(
        soundToProduce: String?,
        context: Context
    ): NotificationChannel? {

        if (isSdkNewerThanOreo()) {
            val notificationInfo = getChannelInfo(soundToProduce)

            // Create the NotificationChannel, but only on API 26+
            val importance = NotificationManager.IMPORTANCE_HIGH
            // The channel id comes from the sound name, so each sound gets its own channel,
            // because a channel's sound is fixed once registered.
            val channel =
                NotificationChannel(notificationInfo.channelId, notificationInfo.channelName, importance)
            channel.description = notificationInfo.channelDescription

            // Set notification sound for channel
            val attributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            channel.setSound(
                Uri.parse(
                    ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" +
                            notificationInfo.sound
                ),
                attributes
            )

            // Set vibration for channel
            channel.enableVibration(true)
            channel.vibrationPattern = getVibrationPattern()

            // Set lights for channel
            channel.enableLights(true)
            channel.lightColor = Color.RED

            // Register the channel with the system; the importance and other notification
            // behaviors can't be changed after this
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // This runs on every send, and registering an id that already exists does not replace
            // the stored sound, vibration or lights.
            notificationManager.createNotificationChannel(channel)

            return channel
        }

        return null
    }

    /**
     * The values alternate between off and on times in milliseconds: no delay, 400 on, 250 off,
     * 400 on, 250 off.
     */
    private fun getVibrationPattern(): LongArray {
        val pattern = LongArray(5)
        pattern[0] = 0
        pattern[1] = 400
        pattern[2] = 250
        pattern[3] = 400
        pattern[4] = 250

        return pattern
    }

    /**
     * sound is a free-form name matched against NotificationSound, and url is passed to
     * MainActivity as the intent extra.
     */
    data class Notification(
        val title: String?,
        val messageBody: String?,
        val url: String?,
        val sound: String?
    )

    /**
     * sound holds a raw resource id, which is turned into a resource URI when the notification is
     * posted.
     */
    data class NotificationInfo(
        val channelId: String,
        val channelName: String,
        val channelDescription: String,
        val sound: Int
    )

    /**
     * The constant names are the only accepted sound names; getChannelInfo maps each one to a
     * channel.
     */
    enum class NotificationSound { CANC, FULLTIME, GOAL, DEFAULT, START, REST }

    /**
     * The channel ids and names here are what the system uses to tell channels apart, and the
     * names are shown to the user in notification settings.
     */
    companion object {
        const val SOTV_CHANNEL_GOAL_ID = "Soccer On Tv Goal Id"
        const val SOTV_CHANNEL_GOAL_NAME = "Sotv Goal Event Channel"
        const val SOTV_CHANNEL_GOAL_DESCRIPTION = "Sotv Canc Event Channel"
        const val SOTV_CHANNEL_CANC_ID = "Soccer On Tv Canc Id"
        const val SOTV_CHANNEL_CANC_NAME = "Sotv Canc Event Channel"
        const val SOTV_CHANNEL_CANC_DESCRIPTION = "Sotv Canc Event Channel"
        const val SOTV_CHANNEL_REST_ID = "Soccer On Tv Rest Id"
        const val SOTV_CHANNEL_REST_NAME = "Sotv Rest Event Channel"
        const val SOTV_CHANNEL_REST_DESCRIPTION = "Sotv Canc Event Channel"
        const val SOTV_CHANNEL_START_ID = "Soccer On Tv Start Id"
        const val SOTV_CHANNEL_START_NAME = "Sotv Start Event Channel"
        const val SOTV_CHANNEL_START_DESCRIPTION = "Sotv StartEvent Channel"
        const val SOTV_CHANNEL_FULLTIME_ID = "Soccer On Tv Fulltime Id"
        const val SOTV_CHANNEL_FULLTIME_NAME = "Sotv Fulltime Event Channel"
        const val SOTV_CHANNEL_FULLTIME_DESCRIPTION = "Sotv Fulltime Event Channel"
    }
}
