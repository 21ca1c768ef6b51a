/*
 * Holds one descriptor, errorCode with number 1, for an ObjectEncoder over zzne values. The
 * descriptor is built from a name builder and a zzck whose zza is 1, combined through
 * zzcq$$ExternalSyntheticOutline0.m.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class zzjf implements ObjectEncoder {
    /**
     * Shared instance; the int constructor leaves it without state.
     */
    public static final zzjf zza = new zzjf(0);
    public static final FieldDescriptor zzb;

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("errorCode");
        zzck costFactory0 = new zzck();
        costFactory0.zza = 1;
        zzb = zzcq$$ExternalSyntheticOutline0.m(costFactory0, builder);
    }

    public zzjf() {}

    @Override
    public final void encode(Object obj, Object obj1) throws IOException {
        // Casting to zzne throws ClassCastException for any other non-null value.
        zzne error = (zzne) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj1;
        throw null;
    }

    public zzjf(int i) {}
}
