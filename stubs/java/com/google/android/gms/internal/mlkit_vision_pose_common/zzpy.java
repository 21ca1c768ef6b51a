package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for ML Kit's internal pipeline info (the real library is not served): what a
 * {@link zzpw} held when it was built.
 */
public final class zzpy {
    public final String zza;
    public final String zzb;
    public final String zzc;
    public final String zzd;

    zzpy(zzpw builder) {
        zza = builder.zza;
        zzb = builder.zzb;
        zzc = builder.zzc;
        zzd = builder.zzd;
    }
}
