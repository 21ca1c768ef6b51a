/*
 * Declares ObjectEncoder field descriptors for a zzmo threshold record:
 * identifyLanguageConfidenceThreshold as number 1, identifyAllLanguagesConfidenceThreshold as
 * number 2 and confidenceThreshold as number 3.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class zzis implements ObjectEncoder {
    public static final zzis zza = new zzis(0);
    /**
     * These are declared in reverse order, but the static initializer binds zzb to number 1, zzc
     * to 2 and zzd to 3.
     */
    public static final FieldDescriptor zzd;
    public static final FieldDescriptor zzc;
    public static final FieldDescriptor zzb;

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        zzmo confidenceThresholds = (zzmo) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }

    public zzis() {
    }

    public zzis(int i) {
    }

    static {
        // Each descriptor is built from the field name plus a zzck whose zza carries the number. A
        // fresh zzck is created for every field, so no two descriptors share a tag object.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("identifyLanguageConfidenceThreshold");
        zzck fieldTag = new zzck();
        fieldTag.zza = 1;
        zzb = zzcq$$ExternalSyntheticOutline0.m(fieldTag, builder);

        builder = FieldDescriptor.builder("identifyAllLanguagesConfidenceThreshold");
        fieldTag = new zzck();
        fieldTag.zza = 2;
        zzc = zzcq$$ExternalSyntheticOutline0.m(fieldTag, builder);

        builder = FieldDescriptor.builder("confidenceThreshold");
        fieldTag = new zzck();
        fieldTag.zza = 3;
        zzd = zzcq$$ExternalSyntheticOutline0.m(fieldTag, builder);
    }
}
