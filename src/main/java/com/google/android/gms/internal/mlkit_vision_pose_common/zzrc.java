/*
 * Turns finished zzrb traces into telemetry events and hands them to a zzru logger bound to the
 * shared installation ID.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import android.content.Context;

import com.google.mlkit.common.sdkinternal.SharedPrefManager;

public class zzrc {
    public final zzru zza;

    public zzrc(zzru logger) {
        this.zza = logger;
    }

    public zzrc(Context context) {
        // Initialize telemetry logger
        this.zza = new zzru(context, new SharedPrefManager(context),
                new zzrn(context, zzrm.zzd("shared-installation-id").zzd()), "shared-installation-id");
    }

    /**
     * trace.zza() asserts non-zero start and end times, so zzg() and zze() must both be called on
     * the trace first.
     */
    public final void zza(zzms eventType, zzrb trace) {
        zzru logger = this.zza;
        zzmt event = new zzmt(0);
        event.zzg = trace.zza().zzi();
        logger.zze(zzrx.zzf(event), eventType, "o:a:mlkit:1.0.0");
    }
}
