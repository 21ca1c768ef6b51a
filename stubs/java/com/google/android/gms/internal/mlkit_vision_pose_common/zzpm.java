package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for ML Kit's internal GPU info (the real library is not served): what a {@link zzpk}
 * builds; nothing reads its values, so it keeps none.
 */
public final class zzpm {
}
