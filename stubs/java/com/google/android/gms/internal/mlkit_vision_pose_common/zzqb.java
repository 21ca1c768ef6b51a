package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for an ML Kit pose-detection-common internal enum (the real library is not served):
 * the benchmark end states zzqr sets.
 */
public enum zzqb {
    COMPLETED_EVENT,
    MISSING_END_EVENT
}
