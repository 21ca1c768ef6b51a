package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for ML Kit's internal latency-stats builder (the real library is not served): the
 * bundled zzru sets average (zza), 25th percentile (zzb), maximum (zzc), median (zzd),
 * minimum (zze) and 75th percentile (zzf) in milliseconds; zzg builds the {@link zzma}.
 */
public final class zzly {
    private long avg;
    private long firstQuartile;
    private long max;
    private long median;
    private long min;
    private long thirdQuartile;

    public zzly(int unused) {}

    public final zzly zza(long value) {
        avg = value;
        return this;
    }

    public final zzly zzb(long value) {
        firstQuartile = value;
        return this;
    }

    public final zzly zzc(long value) {
        max = value;
        return this;
    }

    public final zzly zzd(long value) {
        median = value;
        return this;
    }

    public final zzly zze(long value) {
        min = value;
        return this;
    }

    public final zzly zzf(long value) {
        thirdQuartile = value;
        return this;
    }

    public final zzma zzg() {
        return new zzma(max, min, avg, firstQuartile, median, thirdQuartile);
    }
}
