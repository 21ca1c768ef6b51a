package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for an ML Kit pose-detection-common internal value class (the real library is not
 * served): the bundled encoder zzhd only casts to it, so it has no members.
 */
public final class zzgc {}
