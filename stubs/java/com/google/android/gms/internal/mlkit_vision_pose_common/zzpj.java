package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for ML Kit's internal device info (the real library is not served): what a
 * {@link zzph} held when it was built (SDK level, id, brand, device, hardware, maker, model,
 * product).
 */
public final class zzpj {
    public final int zza;
    public final String zzb;
    public final String zzc;
    public final String zzd;
    public final String zze;
    public final String zzf;
    public final String zzg;
    public final String zzh;

    zzpj(zzph builder) {
        zza = builder.zza;
        zzb = builder.zzb;
        zzc = builder.zzc;
        zzd = builder.zzd;
        zze = builder.zze;
        zzf = builder.zzf;
        zzg = builder.zzg;
        zzh = builder.zzh;
    }
}
