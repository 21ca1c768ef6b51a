package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for ML Kit's internal preconditions (the real library is not served): zzd throws
 * IllegalStateException when the state the bundled zzrb checks does not hold.
 */
public final class zzt {
    public static void zzd(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
