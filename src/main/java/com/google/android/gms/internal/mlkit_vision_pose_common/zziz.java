/*
 * Defines the eventType and errorCode fields, numbered 1 and 2, as descriptors for an
 * ObjectEncoder over zzna values. Each descriptor comes from a name builder plus a fresh zzck
 * whose zza holds that number. The static instance zza is built through the int constructor before
 * the descriptors exist.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class zziz implements ObjectEncoder {
    public static final zziz zza = new zziz(0);
    public static final FieldDescriptor zzb;
    public static final FieldDescriptor zzc;

    static {
        // The order here fixes the numbers: eventType gets 1 and errorCode gets 2.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("eventType");
        zzck costFactory0 = new zzck();
        costFactory0.zza = 1;
        zzb = zzcq$$ExternalSyntheticOutline0.m(costFactory0, builder);
        builder = FieldDescriptor.builder("errorCode");
        costFactory0 = new zzck();
        costFactory0.zza = 2;
        zzc = zzcq$$ExternalSyntheticOutline0.m(costFactory0, builder);
    }

    public zziz() {}

    @Override
    public final void encode(Object obj, Object obj1) throws IOException {
        // Casting to zzna makes a value of any other non-null type fail with ClassCastException.
        zzna event = (zzna) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj1;
        throw null;
    }

    public zziz(int i) {}
}
