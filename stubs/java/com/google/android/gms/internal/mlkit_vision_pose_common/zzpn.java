package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for ML Kit's internal error-details builder (the real library is not served): the
 * bundled zzqr sets the source (zza) and error code (zzb), zzd builds the {@link zzpq} that
 * the bundled encoder zzio writes.
 */
public final class zzpn {
    public zzpo zza;
    public int zzb;

    public zzpn(int unused) {}

    public final zzpq zzd() {
        return new zzpq(zza, zzb);
    }
}
