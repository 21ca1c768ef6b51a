package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Logging options: library name, enable flag and event type.
 */
public abstract class zzrm {
    public zzrm() {}

    /** Returns a builder for the given library name with the enable flag and event type 1 set. */
    public static zzrl zzd(String libraryName) {
        zzrh builder = new zzrh();
        builder.zzc(libraryName);
        builder.zza(true);
        builder.zzb(1);
        return builder;
    }

    /**
     * Library name.
     */
    public abstract String zzb();

    public abstract boolean zzc();

    /**
     * Event type.
     */
    public abstract int zza();

    public zzrm(int i) {}
}
