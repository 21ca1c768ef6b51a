/*
 * Declares an encoder for zzlm events: the shared zza instance plus descriptors for
 * inferenceCommonLogEvent, options and imageInfo, tagged 1, 2 and 3. The descriptors are static
 * finals assigned in the static initializer, so all instances and callers share one set of them.
 * encode casts its arguments and then always throws.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class zzht implements ObjectEncoder {
    public static final zzht zza = new zzht(0);
    public static final FieldDescriptor zzb;
    public static final FieldDescriptor zzc;
    public static final FieldDescriptor zzd;

    static {
        FieldDescriptor.Builder inferenceCommonLogEventBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
        zzck inferenceCommonLogEventTag = new zzck();
        // Field number 1 is the first of three consecutive tags; options takes 2 and imageInfo
        // takes 3.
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

    public zzht() {
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext)
            throws IOException {
        // An argument that is not a zzlm raises ClassCastException here, before the throw can
        // produce NullPointerException.
        zzlm event = (zzlm) obj;
        ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
        // Always throws; no fields are written.
        throw null;
    }

    /**
     * zza is built through this constructor with 0, but the empty body means the value has no
     * effect.
     */
    public zzht(int i) {
    }
}
