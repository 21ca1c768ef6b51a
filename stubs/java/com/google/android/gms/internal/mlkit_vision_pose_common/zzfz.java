package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for ML Kit's internal inference-event key (the real library is not served): the
 * fields the bundled encoder zzhb reads (error code zza, cold call zzb, detector options
 * zzd); zzru uses it as the key of latency samples.
 */
public final class zzfz {
    public Object zza;
    public Boolean zzb;
    public Object zzd;
}
