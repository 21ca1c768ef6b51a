/*
 * Encodes detector info of type zzfs as an ObjectEncoder with four named fields: errorCode,
 * isColdCall, imageInfo and detectorOptions. The static block numbers them 1 to 4 through zzck,
 * pairing each with its name in a FieldDescriptor. The numbers of isColdCall and imageInfo differ
 * from those in zzgr and zzgv. A shared instance is held in zza.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class zzgx implements ObjectEncoder {
    public static final zzgx zza = new zzgx(0);
    public static final FieldDescriptor zze;
    public static final FieldDescriptor zzb;
    /**
     * In this class zzd holds imageInfo and zzc holds isColdCall, which reverses what those two
     * fields hold in zzgr and zzgv.
     */
    public static final FieldDescriptor zzd;
    public static final FieldDescriptor zzc;
    static {
        FieldDescriptor.Builder valueOf = FieldDescriptor.builder("errorCode");
        zzck build = new zzck();
        build.zza = 1;
        zzb = zzcq$$ExternalSyntheticOutline0.m(build, valueOf);
        // Here isColdCall is 2 and imageInfo is 3, the reverse of zzgr and zzgv, so a field's
        // number must be read from each encoder and not assumed from its name.
        FieldDescriptor.Builder valueOf2 = FieldDescriptor.builder("isColdCall");
        zzck build2 = new zzck();
        build2.zza = 2;
        zzc = zzcq$$ExternalSyntheticOutline0.m(build2, valueOf2);
        FieldDescriptor.Builder valueOf3 = FieldDescriptor.builder("imageInfo");
        zzck build3 = new zzck();
        build3.zza = 3;
        zzd = zzcq$$ExternalSyntheticOutline0.m(build3, valueOf3);
        FieldDescriptor.Builder valueOf4 = FieldDescriptor.builder("detectorOptions");
        zzck build4 = new zzck();
        build4.zza = 4;
        zze = zzcq$$ExternalSyntheticOutline0.m(build4, valueOf4);
    }

    public zzgx() {
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        zzfs detectorInfo = (zzfs) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }

    /**
     * The value passed in is discarded; the constructor exists only as a separate signature.
     */
    public zzgx(int i) {
    }
}
