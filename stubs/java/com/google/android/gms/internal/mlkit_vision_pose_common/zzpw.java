package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for ML Kit's internal pipeline-info builder (the real library is not served): the
 * bundled zzqr sets namespace, name, client library name and version (zza to zzd), zze
 * builds.
 */
public final class zzpw {
    public String zza;
    public String zzb;
    public String zzc;
    public String zzd;

    public zzpw(int unused) {}

    public final zzpy zze() {
        return new zzpy();
    }
}
