// Stand-in for an ML Kit internal class that no served package holds: not the real library.
package com.google.android.gms.internal.mlkit_vision_pose_common;

import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * Stand-in for ML Kit's internal analytics log event (the real library is not served): zzf makes
 * one for a filled {@link zzmt}, which it does not keep, nor the log record; its name is the event
 * type in lower case.
 */
public final class zzrx extends zzrk {
    @Nullable public zzms zzb;

    public static zzrx zzf(zzmt event) {
        return new zzrx();
    }

    @Override
    public void zzb(zzms eventType) {
        zzb = eventType;
    }

    @Override
    public void zzc(zzoz logRecord) {
    }

    @Override
    public String zzd() {
        return zzb == null ? "" : zzb.name().toLowerCase(Locale.ROOT);
    }
}
