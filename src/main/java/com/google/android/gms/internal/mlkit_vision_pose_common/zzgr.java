/*
 * Encodes an error-info object of type zzfm through the Firebase encoders ObjectEncoder interface,
 * describing three fields: errorCode, imageInfo and isColdCall. A static initializer builds one
 * FieldDescriptor per field. Each descriptor pairs the field name with a fresh zzck whose zza is
 * set to 1, 2 or 3 in that order. A ready-made instance is exposed in zza.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class zzgr implements ObjectEncoder {
    /**
     * Created during class initialization, before the static block assigns the descriptors; the
     * int constructor ignores its argument, so this instance does not depend on them.
     */
    public static final zzgr zza = new zzgr(0);
    public static final FieldDescriptor zzb;
    public static final FieldDescriptor zzc;
    public static final FieldDescriptor zzd;
    static {
        // The number stored in zza of each zzck gives the field its position: errorCode is 1,
        // imageInfo 2 and isColdCall 3.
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
    }

    public zzgr() {
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        zzfm errorInfo = (zzfm) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }

    /**
     * The int only separates this from the no-argument constructor; its value is not stored.
     */
    public zzgr(int i) {
    }
}
