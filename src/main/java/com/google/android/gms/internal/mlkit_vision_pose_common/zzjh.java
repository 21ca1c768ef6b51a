/*
 * Describes an inference record as two nested parts, inferenceCommonLogEvent numbered 1 and
 * imageInfo numbered 2, and provides an ObjectEncoder for zzng values. Each descriptor pairs a
 * FieldDescriptor builder with a new zzck holding its number, combined through
 * zzcq$$ExternalSyntheticOutline0.m.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class zzjh implements ObjectEncoder {
    /**
     * Shared instance; its int argument is ignored.
     */
    public static final zzjh zza = new zzjh(0);
    public static final FieldDescriptor zzb;
    public static final FieldDescriptor zzc;

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("inferenceCommonLogEvent");
        zzck costFactory0 = new zzck();
        costFactory0.zza = 1;
        zzb = zzcq$$ExternalSyntheticOutline0.m(costFactory0, builder);
        builder = FieldDescriptor.builder("imageInfo");
        costFactory0 = new zzck();
        costFactory0.zza = 2;
        zzc = zzcq$$ExternalSyntheticOutline0.m(costFactory0, builder);
    }

    public zzjh() {}

    @Override
    public final void encode(Object obj, Object obj1) throws IOException {
        // The value must be a zzng and the context an ObjectEncoderContext, or a non-null argument
        // raises ClassCastException.
        zzng inferenceEvent = (zzng) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj1;
        throw null;
    }

    public zzjh(int i) {}
}
