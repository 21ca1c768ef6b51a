/*
 * Encodes zzma values into six named millisecond fields through the Firebase encoders library. The
 * static initializer builds descriptors for maxMs, minMs, avgMs, firstQuartileMs, medianMs and
 * thirdQuartileMs, numbered 1 to 6 in that order. encode then writes the value's fields zza
 * through zzf to those descriptors one to one.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class zzig implements ObjectEncoder {
    public static final zzig zza = new zzig(0);
    public static final FieldDescriptor zzb;
    public static final FieldDescriptor zzc;
    public static final FieldDescriptor zzd;
    public static final FieldDescriptor zze;
    public static final FieldDescriptor zzf;
    public static final FieldDescriptor zzg;

    static {
        // Each name travels with its number: a zzck gets the number in zza, and
        // zzcq$$ExternalSyntheticOutline0.m turns it and the builder into the descriptor stored in
        // the matching static field.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("maxMs");
        zzck fieldTag1 = new zzck();
        fieldTag1.zza = 1;
        zzb = zzcq$$ExternalSyntheticOutline0.m(fieldTag1, builder);
        FieldDescriptor.Builder builder1 = FieldDescriptor.builder("minMs");
        zzck fieldTag2 = new zzck();
        fieldTag2.zza = 2;
        zzc = zzcq$$ExternalSyntheticOutline0.m(fieldTag2, builder1);
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("avgMs");
        zzck fieldTag3 = new zzck();
        fieldTag3.zza = 3;
        zzd = zzcq$$ExternalSyntheticOutline0.m(fieldTag3, builder2);
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("firstQuartileMs");
        zzck fieldTag4 = new zzck();
        fieldTag4.zza = 4;
        zze = zzcq$$ExternalSyntheticOutline0.m(fieldTag4, builder3);
        FieldDescriptor.Builder builder4 = FieldDescriptor.builder("medianMs");
        zzck fieldTag5 = new zzck();
        fieldTag5.zza = 5;
        zzf = zzcq$$ExternalSyntheticOutline0.m(fieldTag5, builder4);
        FieldDescriptor.Builder builder5 = FieldDescriptor.builder("thirdQuartileMs");
        zzck fieldTag6 = new zzck();
        fieldTag6.zza = 6;
        zzg = zzcq$$ExternalSyntheticOutline0.m(fieldTag6, builder5);
    }

    public zzig() {
    }

    @Override
    public final void encode(Object value, Object encoderContext) throws IOException {
        // Both arguments are cast without checks, so a value that is not a zzma, or a context of
        // another type, throws ClassCastException.
        zzma latencyStats = (zzma) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        // Pairing is positional, so zza goes under "maxMs" and zzf under "thirdQuartileMs".
        // Swapping two add calls would file values under the wrong names.
        objectEncoderContext.add(zzb, latencyStats.zza);
        objectEncoderContext.add(zzc, latencyStats.zzb);
        objectEncoderContext.add(zzd, latencyStats.zzc);
        objectEncoderContext.add(zze, latencyStats.zzd);
        objectEncoderContext.add(zzf, latencyStats.zze);
        objectEncoderContext.add(zzg, latencyStats.zzf);
    }

    public zzig(int i) {
    }
}
