package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for ML Kit's internal pose-options builder (the real library is not served): the
 * bundled zzqr sets the detector mode (zzc); zzi returns the filled builder, which serves as
 * the options value of an analytics event.
 */
public final class zzoa {
    public Integer zzc;

    public zzoa(int unused) {}

    public final zzoa zzi() {
        return this;
    }
}
