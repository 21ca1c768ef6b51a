package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for an ML Kit pose-detection-common internal enum (the real library is not served):
 * the detector build types zzru puts in an analytics event.
 */
public enum zzmq {
    TYPE_THICK
}
