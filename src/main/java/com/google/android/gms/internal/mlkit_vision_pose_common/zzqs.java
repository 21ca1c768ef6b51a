/*
 * Gives the elapsed-realtime clock in microseconds by dividing nanoseconds by 1000. The class also
 * holds a static map.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import android.os.SystemClock;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;

public final class zzqs implements Closeable {
    public static final Map zza = new HashMap<>();

    /**
     * Example: 2,500,000,000 ns since boot gives 2,500,000.
     */
    public static long zza() {
        return SystemClock.elapsedRealtimeNanos() / 1000L;
    }

    // Always throws a NullPointerException.
    @Override
    public final void close() {
        throw null;
    }
}
