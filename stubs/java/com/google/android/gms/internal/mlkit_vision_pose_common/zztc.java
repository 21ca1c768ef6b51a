package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for ML Kit's internal logging-setup holder (the real library is not served): the
 * bundled zzru calls zza when a logger is made; it gives the one shared instance, made on
 * the first call.
 */
public final class zztc {
    private static zztc instance;

    private zztc() {}

    public static synchronized zztc zza() {
        if (instance == null) {
            instance = new zztc();
        }
        return instance;
    }
}
