/*
 * Stand-in for Firebase Crashlytics: not the real library (the real one fetches settings from
 * and sends reports to Google's servers, which this project must not contact). Log lines and
 * recorded exceptions go to the Android log, tagged with the user id. Only the members the app
 * calls.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private volatile String userId = "";

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String id) {
        userId = id == null ? "" : id;
    }

    public void log(String message) {
        // Firebase keeps these lines for the next crash report instead of printing them.
        Log.i(TAG, "[" + userId + "] " + message);
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "[" + userId + "] non-fatal", throwable);
    }
}
