/*
 * Encodes detector error info of type zzfq as an ObjectEncoder with four named fields. The static
 * initializer builds one FieldDescriptor per field by pairing each name with a zzck numbered 1 to
 * 4. Fields 1 to 3 use the same names and numbers as zzgr, and detectorOptions is added as 4. A
 * shared instance sits in zza.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class zzgv implements ObjectEncoder {
    public static final zzgv zza = new zzgv(0);
    /**
     * Declared first but assigned last, as number 4; each of the four final descriptor fields must
     * be assigned exactly once in the static block or the class does not compile.
     */
    public static final FieldDescriptor zze;
    public static final FieldDescriptor zzb;
    public static final FieldDescriptor zzc;
    public static final FieldDescriptor zzd;
    static {
        FieldDescriptor.Builder valueOf = FieldDescriptor.builder("errorCode");
        zzck build = new zzck();
        build.zza = 1;
        zzb = zzcq$$ExternalSyntheticOutline0.m(build, valueOf);
        FieldDescriptor.Builder valueOf2 = FieldDescriptor.builder("imageInfo");
        zzck build2 = new zzck();
        build2.zza = 2;
        zzc = zzcq$$ExternalSyntheticOutline0.m(build2, valueOf2);
        FieldDescriptor.Builder valueOf3 = FieldDescriptor.builder("isColdCall");
        zzck build3 = new zzck();
        build3.zza = 3;
        zzd = zzcq$$ExternalSyntheticOutline0.m(build3, valueOf3);
        // Numbered 4, after errorCode 1, imageInfo 2 and isColdCall 3, which match the numbering
        // in zzgr.
        FieldDescriptor.Builder valueOf4 = FieldDescriptor.builder("detectorOptions");
        zzck build4 = new zzck();
        build4.zza = 4;
        zze = zzcq$$ExternalSyntheticOutline0.m(build4, valueOf4);
    }

    public zzgv() {
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        zzfq detectorErrorInfo = (zzfq) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }

    /**
     * The argument is not stored and only distinguishes this constructor from the no-argument one.
     */
    public zzgv(int i) {
    }
}
