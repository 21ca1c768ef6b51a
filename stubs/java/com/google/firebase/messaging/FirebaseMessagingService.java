/*
 * Stand-in for Firebase Cloud Messaging's service: not the real library. No push server reaches
 * it here, so onNewToken is never called. Only the members the app uses.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
