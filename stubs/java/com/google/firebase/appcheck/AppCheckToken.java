/*
 * Stand-in for Firebase App Check's token: not the real library. A token string and the time it
 * expires. Only the members the app calls.
 */
package com.google.firebase.appcheck;

public abstract class AppCheckToken {
    public abstract String getToken();

    public abstract long getExpireTimeMillis();
}
