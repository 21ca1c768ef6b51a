package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for ML Kit's internal run-config-info builder (the real library is not served): the
 * bundled zzqr sets the run config name (zza), zzb builds.
 */
public final class zzpt {
    public String zza;

    public zzpt(int unused) {}

    public final zzpv zzb() {
        return new zzpv();
    }
}
