/*
 * Single-field builder for a zzbf value. zzb sets the value and returns this, and zzc copies it
 * into an immutable zzqm.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

public final class zzqk {
    public zzbf zza;

    public zzqk() {}

    public static zzbf zza(zzqk builder) {
        return builder.zza;
    }

    public final zzqk zzb(zzbf value) {
        this.zza = value;
        return this;
    }

    public final zzqm zzc() {
        return new zzqm(this, null);
    }

    public zzqk(int unused) {}
}
