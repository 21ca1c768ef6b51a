package com.google.mlkit.vision.pose.internal;

/**
 * Stand-in for ML Kit pose detection's internal detector handle (the real library is not served):
 * the bundled zzqr only keeps a reference to one, so it has no members.
 */
public final class zza {}
