/*
 * Immutable holder for one zzbf value copied from a zzqj builder. Its getter is nullable and is
 * tagged with zzco number 1.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import androidx.annotation.Nullable;

public final class zzqo {
    public final zzbf zza;

    public zzqo(zzqj builder, zzqn unused) {
        zza = builder.zza;
    }

    @Nullable
    @zzco(zza = 1)
    public final zzbf zza() {
        return zza;
    }
}
