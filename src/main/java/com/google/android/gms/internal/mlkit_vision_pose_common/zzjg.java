/*
 * Holds one descriptor, errorCode numbered 1, for an ObjectEncoder over zznf values. It is built
 * like zzjf's, and the two differ only in the value type they cast to.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class zzjg implements ObjectEncoder {
    /**
     * Singleton built through the int constructor, which stores nothing.
     */
    public static final zzjg zza = new zzjg(0);
    public static final FieldDescriptor zzb;

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("errorCode");
        zzck costFactory0 = new zzck();
        costFactory0.zza = 1;
        zzb = zzcq$$ExternalSyntheticOutline0.m(costFactory0, builder);
    }

    public zzjg() {}

    @Override
    public final void encode(Object obj, Object obj1) throws IOException {
        // A non-null value of a type other than zznf fails here with ClassCastException.
        zznf error = (zznf) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj1;
        throw null;
    }

    public zzjg(int i) {}
}
