package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for ML Kit's internal pipeline info (the real library is not served): what a
 * {@link zzpw} builds; nothing reads its values, so it keeps none.
 */
public final class zzpy {
}
