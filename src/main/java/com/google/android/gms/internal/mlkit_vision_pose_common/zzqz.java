/*
 * Keeps one installation ID and its token for the process. zzd() first loads a locally stored ID
 * through zzre, or else generates a new one with zzra, registers it through zzqx with retries and
 * persists the result. zzc() and zza() then read from zze and throw unless zzd() has set it, so
 * zzd() must run first. Each step is timed with a zzrb trace and logged through zzrc under its own
 * event type.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.common.internal.Preconditions;

import java.io.IOException;

public final class zzqz {

    /**
     * Lazily created by zzb(Context); only the context passed on the first call is used.
     */
    @Nullable
    public static zzqz zza;

    public final zzrc zzd;
    public final zzre zzc;
    public final zzqx zzb;

    @Nullable
    public zzrf zze;

    @VisibleForTesting
    public zzqz(Context context, zzqy config) {
        this.zzd = new zzrc(context);
        this.zzc = new zzre(context);
        this.zzb = new zzqx(config, this.zzd);
    }

    /**
     * Synchronized, so concurrent first calls build a single instance.
     */
    public static synchronized zzqz zzb(Context context) {
        if (zza == null) {
            zza = new zzqz(context, zzrg.zza);
        }
        return zza;
    }

    /**
     * Returns the token; when zze.zze() reports it needs refreshing, it is renewed first.
     */
    public final String zzc() throws InterruptedException {
        boolean valid = true;
        Preconditions.checkState(this.zze != null);
        Preconditions.checkState(this.zze != null);

        if (this.zze.zze()) {
            zzrb trace = new zzrb();
            trace.zzg();
            try {
                // Refresh the temporary token through the remote client
                if (this.zzb.zzc(trace)) {
                    // If the refresh fails, zze stays unchanged and the old token is returned.
                    this.zze = this.zzb.zzd;
                }
            } finally {
                trace.zze();
                // Runs in finally, so the refresh is logged even when zzc throws.
                this.zzd.zza(zzms.INSTALLATION_ID_REFRESH_TEMPORARY_TOKEN, trace);
            }
        }

        if (this.zze == null) {
            valid = false;
        }
        // Fails if a successful refresh left zzb.zzd null.
        Preconditions.checkState(valid);
        return this.zze.zzc;
    }

    public final zzqt zza() {
        Preconditions.checkState(this.zze != null);
        return this.zze.zza;
    }

    public final void zzd() throws IOException, InterruptedException {
        zzrb initTrace = new zzrb();
        initTrace.zzg();
        try {
            zzrf localId = this.zzc.zza(initTrace);
            if (localId != null) {
                this.zze = localId;
            } else {
                zzrb registerTrace = new zzrb();
                registerTrace.zzg();
                try {
                    zzqt newId = new zzqt(zzra.zza());
                    zzqx client = this.zzb;
                    // Register the new ID with the server, with retry logic
                    boolean success = zzta.zza(() -> client.zzb(newId, registerTrace));
                    // On success zze takes whatever zzb.zzd holds, which is persisted only if
                    // non-null.
                    if (success) {
                        zzrf registered = this.zzb.zzd;
                        this.zze = registered;
                        if (registered != null) {
                            this.zzc.zzc(registered, registerTrace);
                        }
                    } else {
                        // Both failure events go to the primary or retry list, depending on
                        // whether the trace was marked as a retry.
                        registerTrace.zzd(zzou.RPC_EXPONENTIAL_BACKOFF_FAILED);
                        registerTrace.zzd(zzou.RPC_ERROR);
                    }
                } catch (Throwable th) {
                    // Ends and logs the register trace before rethrowing, so it is logged once on
                    // either path.
                    registerTrace.zze();
                    this.zzd.zza(zzms.INSTALLATION_ID_REGISTER_NEW_ID, registerTrace);
                    throw th;
                }
                registerTrace.zze();
                this.zzd.zza(zzms.INSTALLATION_ID_REGISTER_NEW_ID, registerTrace);
            }
        } finally {
            // Logged after any register trace, because the init trace spans the whole lookup.
            initTrace.zze();
            this.zzd.zza(zzms.INSTALLATION_ID_INIT, initTrace);
        }
    }
}
