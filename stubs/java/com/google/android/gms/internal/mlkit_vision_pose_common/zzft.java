package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for ML Kit's internal inference stats (the real library is not served): log event key
 * (zza), event count (zzb) and duration stats (zzc), the fields the first-commit encoder zzgw
 * names.
 */
public final class zzft {
    public final zzfz zza;
    public final int zzb;
    public final zzma zzc;

    zzft(zzfz logEventKey, int eventCount, zzma inferenceDurationStats) {
        zza = logEventKey;
        zzb = eventCount;
        zzc = inferenceDurationStats;
    }
}
