package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for an ML Kit pose-detection-common internal enum (the real library is not served):
 * the error sources zzqr puts in acceleration error details.
 */
public enum zzpo {
    OPEN_GL,
    MLKIT
}
