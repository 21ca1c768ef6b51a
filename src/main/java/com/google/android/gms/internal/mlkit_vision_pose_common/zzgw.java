/*
 * Encodes inference statistics of type zzft as an ObjectEncoder with three named fields. The
 * static block creates one FieldDescriptor for each field. Each descriptor joins the name with a
 * zzck numbered 1, 2 or 3 in build order: logEventKey, eventCount, inferenceDurationStats. A
 * single instance is published in zza.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class zzgw implements ObjectEncoder {
    /**
     * Built at class initialization, ahead of the descriptors; the int constructor ignores its
     * argument.
     */
    public static final zzgw zza = new zzgw(0);
    public static final FieldDescriptor zzb;
    public static final FieldDescriptor zzc;
    public static final FieldDescriptor zzd;
    static {
        // Numbering follows build order, so logEventKey gets 1, eventCount 2 and
        // inferenceDurationStats 3.
        FieldDescriptor.Builder valueOf = FieldDescriptor.builder("logEventKey");
        zzck build = new zzck();
        build.zza = 1;
        zzb = zzcq$$ExternalSyntheticOutline0.m(build, valueOf);
        FieldDescriptor.Builder valueOf2 = FieldDescriptor.builder("eventCount");
        zzck build2 = new zzck();
        build2.zza = 2;
        zzc = zzcq$$ExternalSyntheticOutline0.m(build2, valueOf2);
        FieldDescriptor.Builder valueOf3 = FieldDescriptor.builder("inferenceDurationStats");
        zzck build3 = new zzck();
        build3.zza = 3;
        zzd = zzcq$$ExternalSyntheticOutline0.m(build3, valueOf3);
    }

    public zzgw() {
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        zzft inferenceStats = (zzft) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }

    /**
     * The int argument is unused and kept only to give a second constructor signature.
     */
    public zzgw(int i) {
    }
}
