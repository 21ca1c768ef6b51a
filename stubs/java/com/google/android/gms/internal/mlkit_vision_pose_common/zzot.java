package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for ML Kit's internal installation-id trace record (the real library is not served):
 * the bundled zzrb fills the duration (zzd(long), not kept), the RPC, retry and primary
 * event lists (zzb, zzc, zzd) and the status code (zze); zzi returns the filled record.
 */
public final class zzot {
    public zzbf zzb;
    public zzbf zzc;
    public zzbf zzd;
    public Integer zze;

    public zzot(int unused) {}

    public final zzot zzd(long durationMs) {
        return this;
    }

    public final zzot zzi() {
        return this;
    }
}
