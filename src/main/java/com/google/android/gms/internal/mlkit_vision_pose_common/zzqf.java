/*
 * Builder for a metric kind and a Float score. zza and zzb set them and return this, and zzd
 * copies both into an immutable zzqi.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

public final class zzqf {
    public zzqg zza;
    public Float zzb;

    public zzqf() {}

    public static zzqg zzc(zzqf builder) {
        return builder.zza;
    }

    public static Float zze(zzqf builder) {
        return builder.zzb;
    }

    public final zzqf zza(zzqg value) {
        this.zza = value;
        return this;
    }

    public final zzqf zzb(Float value) {
        this.zzb = value;
        return this;
    }

    public final zzqi zzd() {
        return new zzqi(this, null);
    }

    public zzqf(int unused) {}
}
