/*
 * Sends telemetry records through the platform's telemetry logging client under the mlkit:vision
 * API. zzc wraps one MethodInvocation, built from the library, event type and timings, in a
 * TelemetryData and logs it. zzb holds the elapsedRealtime of the call whose send last failed, or
 * -1, and while that is at most 30 minutes old further calls return without logging.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.VisibleForTesting;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.common.internal.service.zao;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class zzrw {
    public final TelemetryLoggingClient zza;
    /**
     * -1 means no failure has been recorded yet.
     */
    public final AtomicLong zzb = new AtomicLong(-1);

    /**
     * Creates a logger bound to the given context.
     */
    public static zzrw zza(Context applicationContext) {
        return new zzrw(applicationContext, "mlkit:vision");
    }

    @VisibleForTesting
    public zzrw(Context applicationContext, String optionalFeatureName) {
        final TelemetryLoggingOptions.Builder options = TelemetryLoggingOptions.builder();
        options.setApi("mlkit:vision");
        this.zza = new zao(applicationContext, options.build());
    }

    public final synchronized void zzc(
            int library,
            int eventType,
            long invocationTimeMs,
            long executionTimeMs) {
        // Example: a send started at 1000 ms fails, so calls up to 1000 + 1800000 ms are skipped
        // and the first call after that sends again.
        long now = SystemClock.elapsedRealtime();
        if (zzb.get() != -1 &&
                now - zzb.get() <= TimeUnit.MINUTES.toMillis(30)) {
            return;
        }
        // Successful sends leave zzb unchanged, so only failures start the pause, and the stored
        // time is when the call started, not when the failure arrived.
        zza
                .log(
                        new TelemetryData(
                                0,
                                Arrays.asList(
                                        new MethodInvocation(
                                                library,
                                                eventType,
                                                0,
                                                invocationTimeMs,
                                                executionTimeMs,
                                                null,
                                                null,
                                                0,
                                                -1))))
                .addOnFailureListener(e -> zzb.set(now));
    }
}
