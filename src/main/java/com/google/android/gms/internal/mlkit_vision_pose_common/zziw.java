/*
 * Describes a model record as nine named Firebase encoder fields and provides an ObjectEncoder for
 * zzmx values. The static block builds each descriptor in the same three steps. It starts a
 * FieldDescriptor builder with the field name, makes a fresh zzck with zza set to a distinct
 * number, and passes both to zzcq$$ExternalSyntheticOutline0.m. The numbers run from 1 to 9 in
 * declaration order, from name to isManifestModel. The shared instance zza is initialised before
 * the static block, because its initializer comes first in the class text.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class zziw implements ObjectEncoder {
    /**
     * Shared instance, built through the int constructor, whose argument is never read.
     */
    public static final zziw zza = new zziw(0);
    public static final FieldDescriptor zzb;
    public static final FieldDescriptor zzc;
    public static final FieldDescriptor zzd;
    public static final FieldDescriptor zze;
    public static final FieldDescriptor zzf;
    public static final FieldDescriptor zzg;
    public static final FieldDescriptor zzh;
    public static final FieldDescriptor zzi;
    public static final FieldDescriptor zzj;

    static {
        // Each field gets a newly made zzck rather than a reused one, so no two descriptors are
        // passed the same zzck object.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("name");
        zzck costFactory0 = new zzck();
        costFactory0.zza = 1;
        zzb = zzcq$$ExternalSyntheticOutline0.m(costFactory0, builder);
        builder = FieldDescriptor.builder("version");
        costFactory0 = new zzck();
        costFactory0.zza = 2;
        zzc = zzcq$$ExternalSyntheticOutline0.m(costFactory0, builder);
        builder = FieldDescriptor.builder("source");
        costFactory0 = new zzck();
        costFactory0.zza = 3;
        zzd = zzcq$$ExternalSyntheticOutline0.m(costFactory0, builder);
        builder = FieldDescriptor.builder("uri");
        costFactory0 = new zzck();
        costFactory0.zza = 4;
        zze = zzcq$$ExternalSyntheticOutline0.m(costFactory0, builder);
        builder = FieldDescriptor.builder("hash");
        costFactory0 = new zzck();
        costFactory0.zza = 5;
        zzf = zzcq$$ExternalSyntheticOutline0.m(costFactory0, builder);
        builder = FieldDescriptor.builder("modelType");
        costFactory0 = new zzck();
        costFactory0.zza = 6;
        zzg = zzcq$$ExternalSyntheticOutline0.m(costFactory0, builder);
        builder = FieldDescriptor.builder("size");
        costFactory0 = new zzck();
        costFactory0.zza = 7;
        zzh = zzcq$$ExternalSyntheticOutline0.m(costFactory0, builder);
        builder = FieldDescriptor.builder("hasLabelMap");
        costFactory0 = new zzck();
        costFactory0.zza = 8;
        zzi = zzcq$$ExternalSyntheticOutline0.m(costFactory0, builder);
        // Last field, numbered 9. Any added field needs a number not yet used here, so the numbers
        // stay distinct.
        builder = FieldDescriptor.builder("isManifestModel");
        costFactory0 = new zzck();
        costFactory0.zza = 9;
        zzj = zzcq$$ExternalSyntheticOutline0.m(costFactory0, builder);
    }

    public zziw() {}

    @Override
    public final void encode(Object obj, Object obj1) throws IOException {
        // A non-null argument of the wrong type fails on these casts with ClassCastException.
        zzmx modelInfo = (zzmx) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj1;
        throw null;
    }

    /**
     * The int argument is neither stored nor read, so this builds the same empty object as the
     * no-argument constructor.
     */
    public zziw(int i) {}
}
