/*
 * Declares an empty class with no fields or methods.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

public class zzj {}
