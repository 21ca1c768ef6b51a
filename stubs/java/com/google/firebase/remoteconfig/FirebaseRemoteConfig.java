/*
 * Stand-in for Firebase Remote Config: not the real library. There is no backend here, so a
 * fetch always fails; values come from the defaults set with setDefaultsAsync, made active by
 * activate(). Only the members the app calls.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** No backend: the fetch fails, and the active values stay as they are. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forException(new IllegalStateException(
                "Remote Config stand-in: no backend to fetch from"));
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            defaults.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** Nothing was fetched, so only the defaults have something to activate. True when it changed. */
    public synchronized Task<Boolean> activate() {
        // Firebase's activate gives true only when fetched values become active, so with no fetch
        // it gives false. Here the first call after setting defaults gives true.
        boolean changed = !active.equals(defaults);
        active.clear();
        active.putAll(defaults);
        return Tasks.forResult(changed);
    }

    private synchronized String value(String key) {
        String v = active.get(key);
        return v != null ? v : defaults.get(key);
    }

    /** "" when the key has no value. */
    public String getString(String key) {
        String v = value(key);
        return v != null ? v : "";
    }

    /** 0 when the key has no value or it is not a number. */
    public long getLong(String key) {
        String v = value(key);
        if (v == null) return 0L;
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
