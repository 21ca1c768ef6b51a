/*
 * Stand-in for Firebase Analytics: not the real library (the real one uploads to Google's
 * servers, which this project must not contact). One instance per process; the app instance id
 * is made once per install and kept in the app's preferences; logged events go to the Android log
 * while collection is enabled. Only the members the app calls.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private final SharedPreferences prefs;
    /**
     * Kept in memory only, so each process starts enabled; Firebase keeps this setting across app
     * sessions.
     */
    private volatile boolean collectionEnabled = true;
    private volatile String userId;

    private FirebaseAnalytics(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("firebase_analytics_standin", Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics(context);
        return instance;
    }

    public void setUserId(String id) {
        userId = id;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public synchronized Task<String> getAppInstanceId() {
        String id = prefs.getString("app_instance_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("app_instance_id", id).apply();
        }
        return Tasks.forResult(id);
    }

    public void logEvent(String name, Bundle params) {
        if (!collectionEnabled) return;
        // Firebase checks names and parameters and uploads events; this only logs them, unchecked.
        Log.d(TAG, "event " + name + " user=" + userId + " params=" + params);
    }
}
