/*
 * Abstract options builder: the setters return the builder for chaining, and zzd produces the
 * finished zzrm.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

public abstract class zzrl {
    public zzrl() {}

    public abstract zzrl zza(boolean z);

    public abstract zzrl zzb(int i);

    public abstract zzrm zzd();

    public zzrl(int i) {}
}
