/*
 * Declares an encoder for zzlk events with a shared zza instance and three descriptors numbered 1
 * to 3: inferenceCommonLogEvent, options and imageInfo. It uses the same names and numbers as the
 * other event encoders here, and only the cast type in encode differs. The static block fills the
 * descriptors when the class loads.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class zzhr implements ObjectEncoder {
    public static final zzhr zza = new zzhr(0);
    public static final FieldDescriptor zzb;
    public static final FieldDescriptor zzc;
    public static final FieldDescriptor zzd;

    static {
        FieldDescriptor.Builder inferenceCommonLogEventBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
        zzck inferenceCommonLogEventTag = new zzck();
        // A fresh zzck is made for each field, so setting zza to 1 here leaves the tags of options
        // and imageInfo unchanged.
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

    public zzhr() {
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext)
            throws IOException {
        // The cast to zzlk comes before the throw, so a wrong type raises ClassCastException and a
        // zzlk raises NullPointerException.
        zzlk event = (zzlk) obj;
        ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
        // Always throws; no fields are written.
        throw null;
    }

    /**
     * The int is not read, so every instance carries no state of its own.
     */
    public zzhr(int i) {
    }
}
