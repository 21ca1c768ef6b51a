/*
 * Mutable builder for one acceleration event record. Each setter stores one value and returns the
 * same builder, so calls can be chained. zzr copies the current values into an immutable zzqd. The
 * static accessors read a single field from a given builder. Any field that is never set stays
 * null and is carried into zzqd as null.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

public final class zzqa {
    public zzpj zza;
    public zzpm zzb;
    public zzpy zzc;
    public zzpv zzd;
    public zzqb zze;
    public zzbf zzf;
    public zzpz zzg;
    public zzqo zzh;
    /**
     * When filled by zzqr.zzb, this holds a timestamp in microseconds since boot.
     */
    public Long zzi;
    /**
     * zzqr.logBenchmarkResult fills this with the run latency multiplied by 1000.
     */
    public Integer zzj;

    public zzqa() {}

    public static zzbf zza(zzqa builder) {
        return builder.zzf;
    }

    public static zzpj zzb(zzqa builder) {
        return builder.zza;
    }

    public static zzpm zzc(zzqa builder) {
        return builder.zzb;
    }

    public static zzpv zzd(zzqa builder) {
        return builder.zzd;
    }

    public static zzpy zze(zzqa builder) {
        return builder.zzc;
    }

    public static zzpz zzf(zzqa builder) {
        return builder.zzg;
    }

    public static zzqb zzq(zzqa builder) {
        return builder.zze;
    }

    public static zzqo zzs(zzqa builder) {
        return builder.zzh;
    }

    public static Integer zzt(zzqa builder) {
        return builder.zzj;
    }

    public static Long zzu(zzqa builder) {
        return builder.zzi;
    }

    public final zzqa zzg(zzpv value) {
        this.zzd = value;
        return this;
    }

    public final zzqa zzh(zzpz value) {
        this.zzg = value;
        return this;
    }

    public final zzqa zzi(zzbf value) {
        this.zzf = value;
        return this;
    }

    public final zzqa zzj(zzpj value) {
        this.zza = value;
        return this;
    }

    public final zzqa zzk(Integer value) {
        this.zzj = value;
        return this;
    }

    public final zzqa zzl(zzpm value) {
        this.zzb = value;
        return this;
    }

    public final zzqa zzm(zzpy value) {
        this.zzc = value;
        return this;
    }

    public final zzqa zzn(zzqb value) {
        this.zze = value;
        return this;
    }

    public final zzqa zzo(Long value) {
        this.zzi = value;
        return this;
    }

    public final zzqa zzp(zzqo value) {
        this.zzh = value;
        return this;
    }

    /**
     * Takes a snapshot: the zzqd constructor copies every field, so later setter calls on this
     * builder do not change a record already built.
     */
    public final zzqd zzr() {
        return new zzqd(this, null);
    }

    /**
     * The int argument is ignored; the builder starts with all fields null, the same as with the
     * no-argument constructor.
     */
    public zzqa(int unused) {}
}
