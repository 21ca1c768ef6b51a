/*
 * Stand-in for Firebase App Check's provider factory: not the real library. A source of App
 * Check tokens that FirebaseAppCheck asks when its token is missing, expired or refreshed.
 */
package com.google.firebase.appcheck;

public interface AppCheckProviderFactory {
    /**
     * Firebase's factory instead has create(FirebaseApp), giving a provider whose getToken returns
     * a Task.
     */
    AppCheckToken newToken();
}
