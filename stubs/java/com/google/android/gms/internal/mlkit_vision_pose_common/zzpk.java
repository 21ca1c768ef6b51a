package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for ML Kit's internal GPU-info builder (the real library is not served): the
 * bundled zzqr sets the three GL strings from a {@link zzf} (zza, zzb, zzc), zzd builds; an
 * unfilled builder gives the empty GPU info used after a failed look-up.
 */
public final class zzpk {
    public String zza;
    public String zzb;
    public String zzc;

    public zzpk(int unused) {}

    public final zzpm zzd() {
        return new zzpm();
    }
}
