/*
 * Describes an event record with three ObjectEncoder fields: detectorOptions as number 1,
 * eventType as number 2 and errorCode as number 3. The static initializer builds one
 * FieldDescriptor per field from its name and a zzck that carries the field number.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class zzim implements ObjectEncoder {
    public static final zzim zza = new zzim(0);
    public static final FieldDescriptor zzb;
    public static final FieldDescriptor zzc;
    public static final FieldDescriptor zzd;

    public zzim() {
    }

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        zzmh detectorEvent2;
        ObjectEncoderContext ctx;
        detectorEvent2 = (zzmh) obj;
        ctx = (ObjectEncoderContext) encoderContext;
        throw null;
    }

    public zzim(int i) {
    }

    static {
        // Each block follows one pattern: start a builder with the field name, set a new zzck's
        // zza to the field number, then store the combined result. Both variables are replaced
        // before the next field.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("detectorOptions");
        zzck fieldTag = new zzck();
        fieldTag.zza = 1;
        zzb = zzcq$$ExternalSyntheticOutline0.m(fieldTag, builder);

        builder = FieldDescriptor.builder("eventType");
        fieldTag = new zzck();
        fieldTag.zza = 2;
        zzc = zzcq$$ExternalSyntheticOutline0.m(fieldTag, builder);

        builder = FieldDescriptor.builder("errorCode");
        fieldTag = new zzck();
        fieldTag.zza = 3;
        zzd = zzcq$$ExternalSyntheticOutline0.m(fieldTag, builder);
    }
}
