/*
 * Immutable acceleration event record whose ten final fields are copied from a zzqa builder. Each
 * getter is @Nullable and carries its own zzco number. The numbers used are 1, 3, 4, 5, 7, 8, 9,
 * 10, 11 and 12, with no two the same.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import androidx.annotation.Nullable;

public final class zzqd {
    public final zzpj zza;
    public final zzpm zzb;
    public final zzpy zzc;
    public final zzpv zzd;
    public final zzqb zze;
    public final zzbf zzf;
    public final zzpz zzg;
    public final zzqo zzh;
    public final Long zzi;
    public final Integer zzj;

    /**
     * The second parameter is never read. The builder can be changed or reused after this call
     * without affecting this object.
     */
    public zzqd(zzqa builder, zzqc unused) {
        zza = builder.zza;
        zzb = builder.zzb;
        zzc = builder.zzc;
        zzd = builder.zzd;
        zze = builder.zze;
        zzf = builder.zzf;
        zzg = builder.zzg;
        zzh = builder.zzh;
        zzi = builder.zzi;
        zzj = builder.zzj;
    }

    @Nullable
    @zzco(zza = 8)
    public final zzbf zza() {
        return zzf;
    }

    @Nullable
    @zzco(zza = 1)
    public final zzpj zzb() {
        return zza;
    }

    @Nullable
    @zzco(zza = 3)
    public final zzpm zzc() {
        return zzb;
    }

    @Nullable
    @zzco(zza = 5)
    public final zzpv zzd() {
        return zzd;
    }

    @Nullable
    @zzco(zza = 4)
    public final zzpy zze() {
        return zzc;
    }

    @Nullable
    @zzco(zza = 9)
    public final zzpz zzf() {
        return zzg;
    }

    @Nullable
    @zzco(zza = 7)
    public final zzqb zzg() {
        return zze;
    }

    @Nullable
    @zzco(zza = 10)
    public final zzqo zzh() {
        return zzh;
    }

    /**
     * Getter and field names do not line up here: zzi() returns the Integer field zzj, and zzj()
     * below returns the Long field zzi.
     */
    @Nullable
    @zzco(zza = 12)
    public final Integer zzi() {
        return zzj;
    }

    @Nullable
    @zzco(zza = 11)
    public final Long zzj() {
        return zzi;
    }
}
