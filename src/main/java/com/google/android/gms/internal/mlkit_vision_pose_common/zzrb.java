package com.google.android.gms.internal.mlkit_vision_pose_common;

import android.os.SystemClock;

import androidx.annotation.VisibleForTesting;

/**
 * This class is used to hold the events that happen during an InstallationId operation and send the
 * log when done.
 */
public final class zzrb {
    // Record the events in primary step first, if it failed, then retry for it
    public final zzbc zzd = new zzbc(4);
    public final zzbc zze = new zzbc(4);
    public final zzbc zzf = new zzbc(4);

    public boolean zza;
    public int zzg;
    public long zzb;
    public long zzc;

    /**
     * Helper function to build zzot out.
     */
    @VisibleForTesting
    public final zzot zza() {
        // Both zzg() and zze() must have been called first. Both are in milliseconds, so a start
        // of 1000 and an end of 1250 give a duration of 250.
        long startTime = this.zzb;
        zzt.zzd(startTime != 0);
        zzt.zzd(this.zzc != 0);

        zzot result = new zzot(0);
        result.zzd(this.zzc - this.zzb);
        result.zzd = this.zzd.zzd();
        result.zzc = this.zze.zzd();
        result.zzb = this.zzf.zzd();

        // A status of 0 counts as unset and is not copied into the result.
        if (this.zzg != 0) {
            result.zze = this.zzg;
        }
        return result;
    }

    // Record RPC events
    public final void zzb(zzou event) {
        this.zzf.zza(event);
    }

    // Record retry events
    public final void zzc(zzou event) {
        this.zze.zza(event);
    }

    // Record events into the retry list once marked as retry, else into the primary list
    public final void zzd(zzou event) {
        // Nothing clears the flag, so after zzh() every later event goes to the retry list.
        if (this.zza) {
            zzc(event);
        } else {
            this.zzd.zza(event);
        }
    }

    public final void zze() {
        this.zzc = SystemClock.elapsedRealtime();
    }

    public final void zzf(int statusCode) {
        this.zzg = statusCode;
    }

    public final void zzg() {
        this.zzb = SystemClock.elapsedRealtime();
    }

    // If marked as retry, the zzd() after it will be put into retry events
    public final void zzh() {
        this.zza = true;
    }
}
