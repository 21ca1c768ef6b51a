package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for ML Kit's internal analytics-event builder (the real library is not served): the
 * bundled loggers set its parts (build type zzc, pose options zzd, inference stats zze,
 * acceleration payload zzf, installation-id trace zzg) and wrap it with {@link zzrx#zzf}.
 */
public final class zzmt {
    public zzmq zzc;
    public zzoa zzd;
    public zzft zze;
    public zzbf zzf;
    public zzot zzg;

    public zzmt(int unused) {}
}
