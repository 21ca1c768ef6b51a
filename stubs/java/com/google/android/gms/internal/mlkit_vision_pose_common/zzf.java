package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for ML Kit's internal GPU details (the real library is not served): the GL vendor
 * (zzc), renderer (zzd) and version (zze) strings that {@link zzg#zza()} read.
 */
public final class zzf {
    private final String vendor;
    private final String renderer;
    private final String version;

    zzf(String vendor, String renderer, String version) {
        this.vendor = vendor;
        this.renderer = renderer;
        this.version = version;
    }

    public final String zzc() {
        return vendor;
    }

    public final String zzd() {
        return renderer;
    }

    public final String zze() {
        return version;
    }
}
