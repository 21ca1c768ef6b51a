/*
 * Supplies an ObjectEncoder for zzlt values, exposed as the shared instance zza, with descriptors
 * for "options" and "errorCode".
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class zzia implements ObjectEncoder {
    public static final zzia zza = new zzia(0);
    public static final FieldDescriptor zzb;
    public static final FieldDescriptor zzc;

    static {
        // The descriptors take the numbers 1 and 2 in declaration order. Each comes from handing a
        // zzck with zza set, together with the named builder, to
        // zzcq$$ExternalSyntheticOutline0.m.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("options");
        zzck fieldTag1 = new zzck();
        fieldTag1.zza = 1;
        zzb = zzcq$$ExternalSyntheticOutline0.m(fieldTag1, builder);
        FieldDescriptor.Builder builder1 = FieldDescriptor.builder("errorCode");
        zzck fieldTag2 = new zzck();
        fieldTag2.zza = 2;
        zzc = zzcq$$ExternalSyntheticOutline0.m(fieldTag2, builder1);
    }

    public zzia() {
    }

    @Override
    public final void encode(Object value, Object encoderContext) throws IOException {
        zzlt optionsData = (zzlt) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }

    /**
     * The int argument is ignored, so this constructor does exactly what the no-argument one does.
     */
    public zzia(int i) {
    }
}
