package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for ML Kit's internal latency stats (the real library is not served): the six values
 * the bundled encoder zzig writes, in its order (max, min, avg, first quartile, median, third
 * quartile), in milliseconds.
 */
public final class zzma {
    public final Long zza;
    public final Long zzb;
    public final Long zzc;
    public final Long zzd;
    public final Long zze;
    public final Long zzf;

    zzma(long max, long min, long avg, long firstQuartile, long median, long thirdQuartile) {
        zza = max;
        zzb = min;
        zzc = avg;
        zzd = firstQuartile;
        zze = median;
        zzf = thirdQuartile;
    }
}
