package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for ML Kit's internal log-record builder (the real library is not served): the
 * bundled zzru sets app package (zza), app version (zzb), library version (zzc), event name
 * (zzd), language tags (zze), SDK instance id (zzf), the third-party flag (zzh), the record kind
 * (zzd(int), not kept) and the optional-module version (zzk).
 */
public final class zzoz {
    public String zza;
    public String zzb;
    public String zzc;
    public String zzd;
    public zzbf zze;
    public String zzf;
    public Boolean zzh;
    public int zzk;

    public zzoz(int unused) {}

    public final zzoz zzd(int kind) {
        return this;
    }
}
