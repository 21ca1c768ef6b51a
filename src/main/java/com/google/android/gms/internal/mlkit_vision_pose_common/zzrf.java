package com.google.android.gms.internal.mlkit_vision_pose_common;

import javax.annotation.concurrent.Immutable;

/**
 * Holds a resource's type, name, version and expiration time; every field is final and public, so
 * the getters add nothing beyond the fields.
 */
@Immutable
public final class zzrf {

    public final zzqt zza;

    public final String zzb;

    public final String zzc;

    /** The epoch time in millis from which this resource counts as expired. */
    public final long zzd;

    public zzrf(
            zzqt type, String name, String version, long expirationTimeMillis) {
        this.zza = type;
        this.zzb = name;
        this.zzc = version;
        this.zzd = expirationTimeMillis;
    }

    /** Returns the epoch time in millis at which this resource expires. */
    public final long zza() {
        return zzd;
    }

    public final zzqt zzb() {
        return zza;
    }

    public final String zzc() {
        return zzb;
    }

    public final String zzd() {
        return zzc;
    }

    /**
     * Counts as expired from the expiration millisecond itself onward, not only after it.
     */
    public final boolean zze() {
        return System.currentTimeMillis() >= zzd;
    }
}
