package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for ML Kit's internal device info (the real library is not served): what a
 * {@link zzph} builds; nothing reads its values, so it keeps none.
 */
public final class zzpj {
}
