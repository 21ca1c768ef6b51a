/*
 * Enumerates error metric kinds. Each constant keeps a fixed int code, from 0 for UNKNOWN_METRIC
 * to 5, and zza returns it.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

public enum zzqg implements zzcm {
    UNKNOWN_METRIC(0),
    MEAN_ABSOLUTE_ERROR(1),
    MEAN_SQUARED_ERROR(2),
    ROOT_MEAN_SQUARED_ERROR(3),
    KL_DIVERGENCE(4),
    SYMMETRIC_KL_DIVERGENCE(5);

    public final int zzh;

    zzqg(int value) {
        this.zzh = value;
    }

    @Override
    public final int zza() {
        return zzh;
    }
}
