// Stand-in for an ML Kit internal class that no served package holds: not the real library.
package com.google.android.gms.internal.mlkit_acceleration;

import androidx.annotation.Nullable;

/**
 * Stand-in for ML Kit acceleration's internal toString helper (the real library is not served):
 * zza(name) starts "name{", each zza(key, value) adds "key=value", toString closes with "}".
 */
public final class zzu {
    private final StringBuilder text;
    private boolean first = true;

    private zzu(String name) {
        text = new StringBuilder(name).append('{');
    }

    public static zzu zza(String name) {
        return new zzu(name);
    }

    public final zzu zza(String key, @Nullable Object value) {
        text.append(first ? "" : ", ").append(key).append('=').append(value);
        first = false;
        return this;
    }

    @Override
    public final String toString() {
        return text.toString() + '}';
    }
}
