/*
 * Declares a single ObjectEncoder field descriptor for a zzmp record, api as field number 1, built
 * once during class initialization.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class zzit implements ObjectEncoder {
    public static final zzit zza = new zzit(0);
    public static final FieldDescriptor zzb;

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        zzmp apiEvent = (zzmp) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }

    public zzit() {
    }

    public zzit(int i) {
    }

    static {
        // The number 1 goes into the zza of a new zzck, which is combined with the builder and
        // stored in zzb.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("api");
        zzck fieldTag = new zzck();
        fieldTag.zza = 1;
        zzb = zzcq$$ExternalSyntheticOutline0.m(fieldTag, builder);
    }
}
