/*
 * Stand-in for the AppsFlyer SDK: not the real library (the real one reports launches and events
 * to AppsFlyer's servers, which this project must not contact). It keeps a per-install AppsFlyer
 * id in the app's preferences and the customer id the app gives it, and writes events to the Android log; start() has no attribution server to ask, so it tells
 * the conversion listener that the conversion data failed. Only the members the app calls.
 */
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Map;
import java.util.Random;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private AppsFlyerConversionListener conversionListener;
    private String customerUserId;
    private boolean started;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /**
     * devKey is ignored here; the real SDK uses it to identify the app to AppsFlyer.
     */
    public synchronized AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.conversionListener = listener;
        getAppsFlyerUID(context);
        return this;
    }

    public synchronized void setCustomerUserId(String id) {
        customerUserId = id;
    }

    /**
     * Empty here; the real SDK sends this Android ID with its reports.
     */
    public void setAndroidIdData(String id) {
    }

    public void start(Context context) {
        final AppsFlyerConversionListener listener;
        synchronized (this) {
            if (started) return;
            started = true;
            listener = conversionListener;
        }
        Log.d(TAG, "start uid=" + getAppsFlyerUID(context) + " customer=" + customerUserId);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onConversionDataFail("no attribution server in this build"));
        }
    }

    /** Made on first use, "millis-random" like the real ids, and kept per install. */
    public synchronized String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences("appsflyer_standin", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + Math.abs(new Random().nextLong());
            prefs.edit().putString("uid", uid).apply();
        }
        return uid;
    }

    /**
     * Empty here; the real SDK uses this token for uninstall measurement.
     */
    public void updateServerUninstallToken(Context context, String token) {
    }

    public void logEvent(Context context, String eventName, Map<String, Object> values) {
        Log.d(TAG, "event " + eventName + " uid=" + getAppsFlyerUID(context) + " values=" + values);
    }
}
