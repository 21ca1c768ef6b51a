package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for ML Kit's internal detector stats (the real library is not served): the seven
 * fields the bundled encoder zzin writes (duration, error code, cold call, the two
 * auto-manage flags, remote-config acceleration value, accelerated).
 */
public final class zzmk {
    public Long zza;
    public Object zzb;
    public Boolean zzc;
    public Boolean zzd;
    public Boolean zze;
    public Object zzf;
    public Boolean zzg;
}
