/*
 * Stand-in for Firebase App Check: not the real library. Keeps the token made by the installed
 * provider factory, renews it when it has expired or a refresh is asked for, and tells the
 * listeners of each new token. Only the members the app calls.
 */
package com.google.firebase.appcheck;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAppCheck {
    private static final FirebaseAppCheck INSTANCE = new FirebaseAppCheck();

    public interface AppCheckListener {
        void onAppCheckTokenChanged(AppCheckToken token);
    }

    private final List<AppCheckListener> listeners = new CopyOnWriteArrayList<>();
    private AppCheckProviderFactory factory;
    private AppCheckToken cached;

    public static FirebaseAppCheck getInstance() {
        return INSTANCE;
    }

    public synchronized void installAppCheckProviderFactory(AppCheckProviderFactory factory) {
        this.factory = factory;
        this.cached = null;
    }

    public void addAppCheckListener(AppCheckListener listener) {
        listeners.add(listener);
    }

    public Task<AppCheckToken> getAppCheckToken(boolean forceRefresh) {
        AppCheckToken token;
        boolean renewed = false;
        synchronized (this) {
            if (factory == null) {
                return Tasks.forException(new IllegalStateException("No AppCheckProviderFactory installed"));
            }
            if (forceRefresh || cached == null || cached.getExpireTimeMillis() <= System.currentTimeMillis()) {
                // Asked synchronously here, so the returned Task is already complete. In Firebase,
                // the provider's getToken gives a Task that may finish later.
                cached = factory.newToken();
                renewed = true;
            }
            token = cached;
        }
        if (renewed) {
            for (AppCheckListener l : listeners) l.onAppCheckTokenChanged(token);
        }
        return Tasks.forResult(token);
    }
}
