package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for ML Kit's internal run-config info (the real library is not served): the run config
 * name a {@link zzpt} held.
 */
public final class zzpv {
    public final String zza;

    zzpv(String runConfigName) {
        zza = runConfigName;
    }
}
