package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for ML Kit's internal log sink interface (the real library is not served): the
 * bundled zzrn implements it and zzru sends each finished event to one.
 */
public interface zzrt {
    void zza(zzrk logEvent);
}
