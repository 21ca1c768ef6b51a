/*
 * Stand-in for the Facebook SDK's app events logger: not the real library (the real one sends
 * app events to Facebook's servers, which this project must not contact). It keeps the app id
 * and user id and writes the events to the Android log. Only the members the app calls.
 */
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";
    private static volatile String appId;
    private static volatile String userId;

    private final Context context;

    private AppEventsLogger(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void activateApp(Application application, String applicationId) {
        appId = applicationId;
        Log.d(TAG, "fb_mobile_activate_app app=" + applicationId + " package=" + application.getPackageName());
    }

    public static void setUserID(String id) {
        userId = id;
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger(context);
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
        // A null currency throws NullPointerException here, whereas the SDK's logPurchase just
        // logs a developer error on a null amount or currency.
        Log.d(TAG, "fb_mobile_purchase " + purchaseAmount + " " + currency.getCurrencyCode()
                + " app=" + appId + " user=" + userId + " package=" + context.getPackageName());
    }
}
