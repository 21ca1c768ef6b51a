/*
 * Declares an encoder for zzln events: a single shared zza instance and three static descriptors,
 * inferenceCommonLogEvent, options and imageInfo, numbered 1 to 3. It matches the zzli, zzlk and
 * zzlm encoders in names and numbers and differs only in the type that encode casts to.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class zzhu implements ObjectEncoder {
    public static final zzhu zza = new zzhu(0);
    public static final FieldDescriptor zzb;
    public static final FieldDescriptor zzc;
    public static final FieldDescriptor zzd;

    static {
        FieldDescriptor.Builder inferenceCommonLogEventBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
        zzck inferenceCommonLogEventTag = new zzck();
        // Each field gets its own zzck, whose zza is set before the helper pairs it with the
        // builder.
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

    public zzhu() {
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext)
            throws IOException {
        // The ordering matters: a wrong type fails at this cast with ClassCastException, and a
        // zzln fails at throw null with NullPointerException.
        zzln event = (zzln) obj;
        ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
        // Always throws; no fields are written.
        throw null;
    }

    /**
     * Because the body is empty, an instance built with any int is the same as one built with no
     * arguments.
     */
    public zzhu(int i) {
    }
}
