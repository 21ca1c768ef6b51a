/*
 * Provides an ObjectEncoder for zzmb values, reached through the shared instance zza, together
 * with three FieldDescriptors: "options", "eventType" and "errorCode".
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class zzih implements ObjectEncoder {
    /**
     * This instance is built during class initialization, ahead of the static block. The
     * constructor leaves the descriptors untouched, so this order causes no problem.
     */
    public static final zzih zza = new zzih(0);
    public static final FieldDescriptor zzb;
    public static final FieldDescriptor zzc;
    public static final FieldDescriptor zzd;

    static {
        // The numbers 1, 2 and 3 follow the order in which the names appear. Each is set on a
        // fresh zzck's zza, which zzcq$$ExternalSyntheticOutline0.m combines with the name's
        // builder to produce the descriptor.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("options");
        zzck fieldTag1 = new zzck();
        fieldTag1.zza = 1;
        zzb = zzcq$$ExternalSyntheticOutline0.m(fieldTag1, builder);
        FieldDescriptor.Builder builder1 = FieldDescriptor.builder("eventType");
        zzck fieldTag2 = new zzck();
        fieldTag2.zza = 2;
        zzc = zzcq$$ExternalSyntheticOutline0.m(fieldTag2, builder1);
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("errorCode");
        zzck fieldTag3 = new zzck();
        fieldTag3.zza = 3;
        zzd = zzcq$$ExternalSyntheticOutline0.m(fieldTag3, builder2);
    }

    public zzih() {
    }

    @Override
    public final void encode(Object value, Object encoderContext) throws IOException {
        zzmb detectorEvent = (zzmb) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }

    public zzih(int i) {
    }
}
