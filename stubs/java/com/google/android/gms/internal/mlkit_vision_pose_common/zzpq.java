package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for ML Kit's internal error details (the real library is not served): source (zza)
 * and error code (zzb), the two fields the bundled encoder zzio writes.
 */
public final class zzpq {
    public final zzpo zza;
    public final Integer zzb;

    zzpq(zzpo source, int errorCode) {
        zza = source;
        zzb = errorCode;
    }
}
