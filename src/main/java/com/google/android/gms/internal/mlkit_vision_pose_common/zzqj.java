/*
 * Single-field builder for a zzbf value. zzb sets the value and returns this, and zzc copies it
 * into an immutable zzqo.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

public final class zzqj {
    public zzbf zza;

    public zzqj() {}

    public static zzbf zza(zzqj builder) {
        return builder.zza;
    }

    public final zzqj zzb(zzbf value) {
        this.zza = value;
        return this;
    }

    public final zzqo zzc() {
        return new zzqo(this, null);
    }

    public zzqj(int unused) {}
}
