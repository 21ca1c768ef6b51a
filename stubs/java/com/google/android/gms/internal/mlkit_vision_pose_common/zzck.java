// Stand-in for an ML Kit internal class that no served package holds: not the real library.
package com.google.android.gms.internal.mlkit_vision_pose_common;

import java.lang.annotation.Annotation;

/**
 * Stand-in for ML Kit's internal builder of a {@link zzco} field-number annotation (the real
 * library is not served): the bundled encoders set zza and hand it to
 * zzcq$$ExternalSyntheticOutline0.m, which attaches zzb() to a FieldDescriptor.
 */
public final class zzck {
    public int zza;

    public final zzco zzb() {
        final int number = zza;
        return new zzco() {
            @Override
            public int zza() {
                return number;
            }

            @Override
            public Class<? extends Annotation> annotationType() {
                return zzco.class;
            }
        };
    }
}
