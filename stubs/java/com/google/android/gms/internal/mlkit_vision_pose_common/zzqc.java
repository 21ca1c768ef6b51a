package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for an ML Kit pose-detection-common internal class (the real library is not served):
 * only the type of a constructor parameter of the bundled zzqd, which callers pass as null.
 */
public final class zzqc {}
