// Stand-in for an ML Kit internal class that no served package holds: not the real library.
package com.google.android.gms.internal.mlkit_vision_pose_common;

import androidx.annotation.Nullable;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for ML Kit's internal installation-id client (the real library is not served, and its
 * Google server may not be reached here): registering (zzb) and refreshing (zzc) happen locally;
 * each gives a fresh random token (made like the bundled zzra ids) valid for one hour, named
 * by the config's app id, and leaves the result in zzd.
 */
public final class zzqx {
    private static final long TOKEN_LIFETIME_MS = TimeUnit.HOURS.toMillis(1);
    private final zzqy config;
    @Nullable public zzrf zzd;

    public zzqx(zzqy config, zzrc logger) {
        this.config = config;
    }

    public final boolean zzb(zzqt id, zzrb trace) {
        zzd = new zzrf(id, config.zzb(), zzra.zza(), System.currentTimeMillis() + TOKEN_LIFETIME_MS);
        return true;
    }

    public final boolean zzc(zzrb trace) {
        if (zzd == null) {
            return false;
        }
        zzd = new zzrf(zzd.zza, zzd.zzb, zzra.zza(), System.currentTimeMillis() + TOKEN_LIFETIME_MS);
        return true;
    }
}
