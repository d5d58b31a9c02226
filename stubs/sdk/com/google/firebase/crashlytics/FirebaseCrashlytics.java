// Stand-in for Firebase Crashlytics, for this project's build and tests: nothing is uploaded; log
// messages and recorded exceptions are logged and kept in static lists a test can read.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();
    private static final List<String> loggedMessages =
            Collections.synchronizedList(new ArrayList<String>());
    private static final List<Throwable> recordedExceptions =
            Collections.synchronizedList(new ArrayList<Throwable>());

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void log(String message) {
        loggedMessages.add(message);
        Log.d(TAG, "log: " + message);
    }

    public void recordException(Throwable throwable) {
        recordedExceptions.add(throwable);
        Log.w(TAG, "recordException", throwable);
    }

    /** For tests: every message passed to log(), in order. */
    public static List<String> getLoggedMessages() {
        return loggedMessages;
    }

    /** For tests: every Throwable passed to recordException(), in order. */
    public static List<Throwable> getRecordedExceptions() {
        return recordedExceptions;
    }
}
