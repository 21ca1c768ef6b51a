/*
 * Stand-in for Firebase Cloud Messaging: not the real library (the real one registers with
 * Google's servers, which this project must not contact). The registration token is made
 * locally, once per process. Only the members the app calls.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private String token;

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized Task<String> getToken() {
        // Firebase keeps its token across restarts; this one is new each process.
        if (token == null) token = UUID.randomUUID().toString();
        return Tasks.forResult(token);
    }
}
