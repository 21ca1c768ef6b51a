/*
 * Defines the errorCode and durationMs field descriptors, numbered 1 and 2, for an ObjectEncoder
 * over zznh values. Each is made from a name builder and a fresh zzck whose zza carries the
 * number, passed to zzcq$$ExternalSyntheticOutline0.m.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class zzji implements ObjectEncoder {
    public static final zzji zza = new zzji(0);
    public static final FieldDescriptor zzb;
    public static final FieldDescriptor zzc;

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("errorCode");
        zzck costFactory0 = new zzck();
        costFactory0.zza = 1;
        zzb = zzcq$$ExternalSyntheticOutline0.m(costFactory0, builder);
        // durationMs comes second, so it takes number 2 after errorCode's 1.
        builder = FieldDescriptor.builder("durationMs");
        costFactory0 = new zzck();
        costFactory0.zza = 2;
        zzc = zzcq$$ExternalSyntheticOutline0.m(costFactory0, builder);
    }

    public zzji() {}

    @Override
    public final void encode(Object obj, Object obj1) throws IOException {
        // Casting to zznh raises ClassCastException for non-null values of other types.
        zznh result = (zznh) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj1;
        throw null;
    }

    public zzji(int i) {}
}
