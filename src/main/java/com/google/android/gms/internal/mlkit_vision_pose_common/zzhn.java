/*
 * Declares an encoder for zzlg objects: the shared zza instance and two field descriptors,
 * maxResults numbered 1 and modelType numbered 2, both built once in the static block when the
 * class loads.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class zzhn implements ObjectEncoder {
    public static final zzhn zza = new zzhn(0);
    public static final FieldDescriptor zzb;
    public static final FieldDescriptor zzc;

    static {
        FieldDescriptor.Builder maxResultsBuilder = FieldDescriptor.builder("maxResults");
        // Each descriptor gets its own zzck whose zza holds the field number, and the helper joins
        // that tag to the named builder.
        zzck maxResultsTag = new zzck();
        maxResultsTag.zza = 1;
        zzb = zzcq$$ExternalSyntheticOutline0.m(maxResultsTag, maxResultsBuilder);
        FieldDescriptor.Builder modelTypeBuilder = FieldDescriptor.builder("modelType");
        zzck modelTypeTag = new zzck();
        modelTypeTag.zza = 2;
        zzc = zzcq$$ExternalSyntheticOutline0.m(modelTypeTag, modelTypeBuilder);
    }

    public zzhn() {
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext)
            throws IOException {
        // The casts run first, so an argument of another type raises ClassCastException; otherwise
        // throw null raises NullPointerException.
        zzlg options = (zzlg) obj;
        ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
        // Always throws; no fields are written.
        throw null;
    }

    public zzhn(int i) {
    }
}
