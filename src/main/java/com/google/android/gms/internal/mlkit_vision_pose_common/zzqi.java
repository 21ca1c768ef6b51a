/*
 * Immutable pair of a metric kind and a Float score, copied from a zzqf builder. Both getters may
 * return null and are tagged with zzco numbers 1 and 2.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import androidx.annotation.Nullable;

public final class zzqi {
    public final zzqg zza;
    public final Float zzb;

    public zzqi(zzqf builder, zzqh unused) {
        zza = builder.zza;
        zzb = builder.zzb;
    }

    @Nullable
    @zzco(zza = 1)
    public final zzqg zza() {
        return zza;
    }

    @Nullable
    @zzco(zza = 2)
    public final Float zzb() {
        return zzb;
    }
}
