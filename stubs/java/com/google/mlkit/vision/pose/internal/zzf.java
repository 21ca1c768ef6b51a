package com.google.mlkit.vision.pose.internal;

/**
 * Stand-in for ML Kit pose detection's internal model details (the real library is not served):
 * the bundled zzru only passes them along, so it has no members.
 */
public final class zzf {}
