/*
 * Declares an encoder for zzlr log events: the shared zza instance and four descriptors,
 * supportedFormats, durationMs, errorCode and allowManualInput, numbered 1 to 4 in declaration
 * order. All four are built in the static block at class load and stored as static finals. encode
 * only casts its two arguments and then throws, so none of these fields reaches the context.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class zzhy implements ObjectEncoder {
    public static final zzhy zza = new zzhy(0);
    public static final FieldDescriptor zzb;
    public static final FieldDescriptor zzc;
    public static final FieldDescriptor zzd;
    public static final FieldDescriptor zze;

    static {
        FieldDescriptor.Builder supportedFormatsBuilder = FieldDescriptor.builder("supportedFormats");
        zzck supportedFormatsTag = new zzck();
        // Numbering starts at 1 and rises by one per field: zzb 1, zzc 2, zzd 3, zze 4.
        supportedFormatsTag.zza = 1;
        zzb = zzcq$$ExternalSyntheticOutline0.m(supportedFormatsTag, supportedFormatsBuilder);
        FieldDescriptor.Builder durationMsBuilder = FieldDescriptor.builder("durationMs");
        zzck durationMsTag = new zzck();
        durationMsTag.zza = 2;
        zzc = zzcq$$ExternalSyntheticOutline0.m(durationMsTag, durationMsBuilder);
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        zzck errorCodeTag = new zzck();
        errorCodeTag.zza = 3;
        zzd = zzcq$$ExternalSyntheticOutline0.m(errorCodeTag, errorCodeBuilder);
        FieldDescriptor.Builder allowManualInputBuilder = FieldDescriptor.builder("allowManualInput");
        zzck allowManualInputTag = new zzck();
        // allowManualInput takes the last number, 4, and its descriptor is the final one assigned
        // before the block ends.
        allowManualInputTag.zza = 4;
        zze = zzcq$$ExternalSyntheticOutline0.m(allowManualInputTag, allowManualInputBuilder);
    }

    public zzhy() {
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext)
            throws IOException {
        // The cast to zzlr runs first, so a wrong argument type raises ClassCastException; a zzlr
        // reaches throw null and raises NullPointerException.
        zzlr logEvent = (zzlr) obj;
        ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
        // Always throws; no fields are written.
        throw null;
    }

    /**
     * The int is never read, so zza, built with 0, holds no state beyond what the class provides.
     */
    public zzhy(int i) {
    }
}
