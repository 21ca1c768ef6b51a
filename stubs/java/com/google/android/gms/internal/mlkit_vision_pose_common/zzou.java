package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for an ML Kit pose-detection-common internal enum (the real library is not served):
 * the installation-id RPC events zzqz records on a zzrb trace.
 */
public enum zzou {
    RPC_ERROR,
    RPC_EXPONENTIAL_BACKOFF_FAILED
}
