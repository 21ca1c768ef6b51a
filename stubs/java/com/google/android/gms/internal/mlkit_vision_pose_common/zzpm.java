package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for ML Kit's internal GPU info (the real library is not served): what a {@link zzpk}
 * held when it was built.
 */
public final class zzpm {
    public final String zza;
    public final String zzb;
    public final String zzc;

    zzpm(zzpk builder) {
        zza = builder.zza;
        zzb = builder.zzb;
        zzc = builder.zzc;
    }
}
