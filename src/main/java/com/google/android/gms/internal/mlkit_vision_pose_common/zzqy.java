package com.google.android.gms.internal.mlkit_vision_pose_common;

public final class zzqy {
    public final String zza;
    public final String zzb;
    public final String zzc;

    // Only the API key argument is used; the project number and app id suffix are fixed.
    public zzqy(String projectNumber, String apiKey, String appIdSuffix) {
        this.zza = "YOUR_PROJECT_NUMBER";
        this.zzb = apiKey;
        this.zzc = "YOUR_APP_ID_SUFFIX";
    }

    public final String zza() {
        return this.zzb;
    }

    /**
     * Builds the app id as "1:" + zza + ":android:" + zzc, from the fixed fields and not from the
     * constructor arguments.
     */
    public final String zzb() {
        return "1:" + this.zza + ":android:" + this.zzc;
    }

    public final String zzc() {
        return this.zza;
    }
}
