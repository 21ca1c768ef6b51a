/*
 * Defines an ObjectEncoder for zzlu values with two FieldDescriptors: "type" numbered 1 and "dims"
 * numbered 2. Each number is set on a zzck's zza before zzcq$$ExternalSyntheticOutline0.m combines
 * it with the builder.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class zzib implements ObjectEncoder {
    public static final zzib zza = new zzib(0);
    public static final FieldDescriptor zzb;
    public static final FieldDescriptor zzc;

    static {
        // The descriptors are built once, at class load, so every use of zza shares the same zzb
        // and zzc objects.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("type");
        zzck fieldTag1 = new zzck();
        fieldTag1.zza = 1;
        zzb = zzcq$$ExternalSyntheticOutline0.m(fieldTag1, builder);
        FieldDescriptor.Builder builder1 = FieldDescriptor.builder("dims");
        zzck fieldTag2 = new zzck();
        fieldTag2.zza = 2;
        zzc = zzcq$$ExternalSyntheticOutline0.m(fieldTag2, builder1);
    }

    public zzib() {
    }

    @Override
    public final void encode(Object value, Object encoderContext) throws IOException {
        zzlu tensorInfo = (zzlu) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }

    public zzib(int i) {
    }
}
