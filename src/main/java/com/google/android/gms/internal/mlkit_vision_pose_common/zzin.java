/*
 * Encodes a zzmk stats record as ten numbered ObjectEncoder fields, from durationMs at 1 to
 * isAccelerated at 10. The static initializer pairs each field name with its number in a
 * FieldDescriptor. encode then writes the record's values against those descriptors in number
 * order. Seven values come from zzmk fields zza to zzg, and the three fields numbered 6 to 8 are
 * given null instead.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class zzin implements ObjectEncoder {
    public static final zzin zza = new zzin(0);
    /**
     * Declaration order does not follow field numbers; the static initializer sets them. zzb
     * through zzi hold numbers 1 to 8, zzj holds 9 and zzk holds 10.
     */
    public static final FieldDescriptor zzj;
    public static final FieldDescriptor zzk;
    public static final FieldDescriptor zze;
    public static final FieldDescriptor zzg;
    public static final FieldDescriptor zzc;
    public static final FieldDescriptor zzb;
    public static final FieldDescriptor zzd;
    public static final FieldDescriptor zzh;
    public static final FieldDescriptor zzi;
    public static final FieldDescriptor zzf;

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        zzmk detectorStats = (zzmk) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        // zzmk's fields shift against the descriptors after the null slots. zza to zze fill
        // numbers 1 to 5, then zzf goes to number 9 (remoteConfigValueForAcceleration) and zzg
        // goes to number 10 (isAccelerated).
        objectEncoderContext.add(zzb, detectorStats.zza);
        objectEncoderContext.add(zzc, detectorStats.zzb);
        objectEncoderContext.add(zzd, detectorStats.zzc);
        objectEncoderContext.add(zze, detectorStats.zzd);
        objectEncoderContext.add(zzf, detectorStats.zze);
        // isNnApiEnabled, eventsCount and otherErrors (numbers 6, 7 and 8) take no value from the
        // record.
        objectEncoderContext.add(zzg, null);
        objectEncoderContext.add(zzh, null);
        objectEncoderContext.add(zzi, null);
        objectEncoderContext.add(zzj, detectorStats.zzf);
        objectEncoderContext.add(zzk, detectorStats.zzg);
    }

    public zzin() {
    }

    public zzin(int i) {
    }

    static {
        // Runs once when the class initializes, so every descriptor is set before any encode call
        // reads it.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("durationMs");
        zzck fieldTag = new zzck();
        fieldTag.zza = 1;
        zzb = zzcq$$ExternalSyntheticOutline0.m(fieldTag, builder);

        builder = FieldDescriptor.builder("errorCode");
        fieldTag = new zzck();
        fieldTag.zza = 2;
        zzc = zzcq$$ExternalSyntheticOutline0.m(fieldTag, builder);

        builder = FieldDescriptor.builder("isColdCall");
        fieldTag = new zzck();
        fieldTag.zza = 3;
        zzd = zzcq$$ExternalSyntheticOutline0.m(fieldTag, builder);

        builder = FieldDescriptor.builder("autoManageModelOnBackground");
        fieldTag = new zzck();
        fieldTag.zza = 4;
        zze = zzcq$$ExternalSyntheticOutline0.m(fieldTag, builder);

        builder = FieldDescriptor.builder("autoManageModelOnLowMemory");
        fieldTag = new zzck();
        fieldTag.zza = 5;
        zzf = zzcq$$ExternalSyntheticOutline0.m(fieldTag, builder);

        builder = FieldDescriptor.builder("isNnApiEnabled");
        fieldTag = new zzck();
        fieldTag.zza = 6;
        zzg = zzcq$$ExternalSyntheticOutline0.m(fieldTag, builder);

        builder = FieldDescriptor.builder("eventsCount");
        fieldTag = new zzck();
        fieldTag.zza = 7;
        zzh = zzcq$$ExternalSyntheticOutline0.m(fieldTag, builder);

        builder = FieldDescriptor.builder("otherErrors");
        fieldTag = new zzck();
        fieldTag.zza = 8;
        zzi = zzcq$$ExternalSyntheticOutline0.m(fieldTag, builder);

        builder = FieldDescriptor.builder("remoteConfigValueForAcceleration");
        fieldTag = new zzck();
        fieldTag.zza = 9;
        zzj = zzcq$$ExternalSyntheticOutline0.m(fieldTag, builder);

        builder = FieldDescriptor.builder("isAccelerated");
        fieldTag = new zzck();
        fieldTag.zza = 10;
        zzk = zzcq$$ExternalSyntheticOutline0.m(fieldTag, builder);
    }
}
