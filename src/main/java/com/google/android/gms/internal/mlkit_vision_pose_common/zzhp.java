/*
 * Declares an encoder for zzli events: the shared zza instance and three field descriptors,
 * inferenceCommonLogEvent, options and imageInfo, numbered 1 to 3 in that order. The static block
 * builds the descriptors once at class load, so they exist before any encode call, although encode
 * writes none of them.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class zzhp implements ObjectEncoder {
    public static final zzhp zza = new zzhp(0);
    public static final FieldDescriptor zzb;
    public static final FieldDescriptor zzc;
    public static final FieldDescriptor zzd;

    static {
        FieldDescriptor.Builder inferenceCommonLogEventBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
        zzck inferenceCommonLogEventTag = new zzck();
        // The numbers run 1, 2, 3 across zzb, zzc and zzd, following the order in which the
        // descriptors are declared.
        inferenceCommonLogEventTag.zza = 1;
        zzb = zzcq$$ExternalSyntheticOutline0.m(inferenceCommonLogEventTag, inferenceCommonLogEventBuilder);
        FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
        zzck optionsTag = new zzck();
        optionsTag.zza = 2;
        zzc = zzcq$$ExternalSyntheticOutline0.m(optionsTag, optionsBuilder);
        FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
        zzck imageInfoTag = new zzck();
        imageInfoTag.zza = 3;
        zzd = zzcq$$ExternalSyntheticOutline0.m(imageInfoTag, imageInfoBuilder);
    }

    public zzhp() {
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext)
            throws IOException {
        // A non-zzli argument fails here with ClassCastException; a zzli reaches throw null and
        // raises NullPointerException.
        zzli event = (zzli) obj;
        ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
        // Always throws; no fields are written.
        throw null;
    }

    /**
     * The body is empty whatever the int is, so zza, built with 0, has the same state as an
     * instance from the no-argument constructor.
     */
    public zzhp(int i) {
    }
}
