package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for ML Kit's internal installation id (the real library is not served): the id string
 * the bundled zzra generates.
 */
public final class zzqt {
    public final String zza;

    public zzqt(String id) {
        zza = id;
    }
}
