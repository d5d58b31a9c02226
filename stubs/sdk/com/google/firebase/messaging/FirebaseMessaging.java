// Stand-in for Firebase Messaging's FirebaseMessaging, for this project's build and tests: the
// token is made once per install (a random UUID) and kept in the app's SharedPreferences.
package com.google.firebase.messaging;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseMessaging {
    private static final String PREFS_NAME = "firebase_messaging_stand_in";
    private static final String KEY_TOKEN = "token";
    private static final FirebaseMessaging instance = new FirebaseMessaging();
    private String processToken;

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    /**
     * The token is a local random value that this stub never refreshes, so onNewToken is never
     * called, while the real token comes from the FCM servers.
     */
    public synchronized Task<String> getToken() {
        Application application = currentApplication();
        if (application == null) {
            if (processToken == null) {
                processToken = newToken();
            }
            return new Task<>(processToken);
        }
        SharedPreferences prefs = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = newToken();
            prefs.edit().putString(KEY_TOKEN, token).commit();
        }
        return new Task<>(token);
    }

    private static String newToken() {
        return "fcm-" + UUID.randomUUID();
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
