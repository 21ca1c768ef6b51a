package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for ML Kit's internal GPU-info error (the real library is not served): thrown by
 * {@link zzg#zza()}; zza is the GL error code the bundled zzqr reports.
 */
public final class zzd extends Exception {
    public final int zza;

    public zzd(String message, int errorCode) {
        super(message);
        zza = errorCode;
    }
}
