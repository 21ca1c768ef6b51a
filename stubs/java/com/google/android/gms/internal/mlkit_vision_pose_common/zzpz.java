package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for an ML Kit pose-detection-common internal enum (the real library is not served):
 * the acceleration event statuses zzqr sets.
 */
public enum zzpz {
    SUCCESS,
    PIPELINE_ERROR,
    CANNOT_ACCESS_STORAGE,
    CANNOT_GET_SYSTEM_INFO
}
