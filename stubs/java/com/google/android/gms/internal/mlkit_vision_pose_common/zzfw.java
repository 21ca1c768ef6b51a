package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for ML Kit's internal inference-stats builder (the real library is not served): the
 * bundled zzru sets the key (zza), the sample count (zza(int), not kept) and the latency stats (zzc);
 * zze builds the {@link zzft} that the bundled encoder zzgw names.
 */
public final class zzfw {
    public zzfz zza;
    public zzma zzc;

    public zzfw(int unused) {}

    public final zzfw zza(int eventCount) {
        return this;
    }

    public final zzft zze() {
        return new zzft();
    }
}
