// Stand-in for an ML Kit internal class that no served package holds: not the real library.
package com.google.mlkit.vision.pose.internal;

import com.google.android.gms.internal.mlkit_vision_pose_common.zzrk;

/**
 * Stand-in for ML Kit pose detection's internal log-event source (the real library is not
 * served): the bundled zzru.zzh asks it for the event to log (zza).
 */
public interface zzg {
    zzrk zza();
}
