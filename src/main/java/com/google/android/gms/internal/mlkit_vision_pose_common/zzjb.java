/*
 * Builds four field descriptors for a feature record (name, type, version and featureLevel) and
 * provides an ObjectEncoder for zzpr values. Each descriptor is made by starting a FieldDescriptor
 * builder with the name, giving a fresh zzck a zza value, and combining the two through
 * zzcq$$ExternalSyntheticOutline0.m. The values run 1, 2, 3 and 4 in the order the fields are
 * declared.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class zzjb implements ObjectEncoder {
    public static final zzjb zza = new zzjb(0);
    public static final FieldDescriptor zzb;
    public static final FieldDescriptor zzc;
    public static final FieldDescriptor zzd;
    public static final FieldDescriptor zze;

    static {
        // name takes 1, type 2, version 3 and featureLevel 4, so reordering these blocks would
        // change which number each name gets.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("name");
        zzck costFactory0 = new zzck();
        costFactory0.zza = 1;
        zzb = zzcq$$ExternalSyntheticOutline0.m(costFactory0, builder);
        builder = FieldDescriptor.builder("type");
        costFactory0 = new zzck();
        costFactory0.zza = 2;
        zzc = zzcq$$ExternalSyntheticOutline0.m(costFactory0, builder);
        builder = FieldDescriptor.builder("version");
        costFactory0 = new zzck();
        costFactory0.zza = 3;
        zzd = zzcq$$ExternalSyntheticOutline0.m(costFactory0, builder);
        builder = FieldDescriptor.builder("featureLevel");
        costFactory0 = new zzck();
        costFactory0.zza = 4;
        zze = zzcq$$ExternalSyntheticOutline0.m(costFactory0, builder);
    }

    public zzjb() {}

    @Override
    public final void encode(Object obj, Object obj1) throws IOException {
        // Both casts fail with ClassCastException for non-null arguments of other types.
        zzpr feature = (zzpr) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj1;
        throw null;
    }

    public zzjb(int i) {}
}
