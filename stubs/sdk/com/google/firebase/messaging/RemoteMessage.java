// Stand-in for Firebase Messaging's RemoteMessage, for this project's build and tests: a test or
// the launcher builds one and hands it to FirebaseMessagingService.onMessageReceived.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final String from;
    private final Map<String, String> data;

    public RemoteMessage(String from, Map<String, String> data) {
        this.from = from;
        this.data = Collections.unmodifiableMap(
                data == null ? new HashMap<String, String>() : new HashMap<>(data));
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }
}
