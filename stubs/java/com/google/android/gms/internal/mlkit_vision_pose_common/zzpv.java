package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for ML Kit's internal run-config info (the real library is not served): what a
 * {@link zzpt} builds; nothing reads its run config name, so it keeps none.
 */
public final class zzpv {
}
