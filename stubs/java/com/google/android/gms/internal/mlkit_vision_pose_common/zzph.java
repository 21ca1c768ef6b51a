package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for ML Kit's internal device-info builder (the real library is not served): the
 * bundled zzqr fills the SDK level (zza) and the Build strings (zzb to zzh), zzi builds.
 */
public final class zzph {
    public int zza;
    public String zzb;
    public String zzc;
    public String zzd;
    public String zze;
    public String zzf;
    public String zzg;
    public String zzh;

    public zzph(int unused) {}

    public final zzpj zzi() {
        return new zzpj();
    }
}
