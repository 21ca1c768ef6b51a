/*
 * Immutable holder for one zzbf value copied from a zzqk builder. Its getter is nullable and is
 * tagged with zzco number 3.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import androidx.annotation.Nullable;

public final class zzqm {
    public final zzbf zza;

    public zzqm(zzqk builder, zzql unused) {
        zza = builder.zza;
    }

    @Nullable
    @zzco(zza = 3)
    public final zzbf zza() {
        return zza;
    }
}
