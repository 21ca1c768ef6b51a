/*
 * Encodes a zzpq error record as two ObjectEncoder fields, source as number 1 and errorCode as
 * number 2. Descriptors are built once in the static initializer, and encode writes the record's
 * zza and zzb against them in that order.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class zzio implements ObjectEncoder {
    public static final zzio zza = new zzio(0);
    public static final FieldDescriptor zzb;
    public static final FieldDescriptor zzc;

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        zzpq sourceError = (zzpq) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        objectEncoderContext.add(zzb, sourceError.zza);
        objectEncoderContext.add(zzc, sourceError.zzb);
    }

    public zzio() {
    }

    public zzio(int i) {
    }

    static {
        // Field numbers come from zzck.zza, so changing 1 or 2 changes the encoded numbering of
        // source or errorCode.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("source");
        zzck fieldTag = new zzck();
        fieldTag.zza = 1;
        zzb = zzcq$$ExternalSyntheticOutline0.m(fieldTag, builder);

        builder = FieldDescriptor.builder("errorCode");
        fieldTag = new zzck();
        fieldTag.zza = 2;
        zzc = zzcq$$ExternalSyntheticOutline0.m(fieldTag, builder);
    }
}
