package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for ML Kit's internal log event (the real library is not served): the bundled
 * zzru sets its event type (zzb), reads its name (zzd), attaches the log record (zzc) and hands it
 * to a {@link zzrt} sink.
 */
public abstract class zzrk {
    public abstract void zzb(zzms eventType);

    public abstract void zzc(zzoz logRecord);

    public abstract String zzd();
}
