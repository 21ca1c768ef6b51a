package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for ML Kit's internal protobuf enum interface (the real library is not served): the
 * bundled enum zzqg implements it, zza() giving the value's number.
 */
public interface zzcm {
    int zza();
}
