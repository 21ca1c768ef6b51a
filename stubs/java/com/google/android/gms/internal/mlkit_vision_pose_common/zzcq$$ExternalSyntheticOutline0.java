// Stand-in for an ML Kit internal class that no served package holds: not the real library.
package com.google.android.gms.internal.mlkit_vision_pose_common;

import com.google.firebase.encoders.FieldDescriptor;

/**
 * Stand-in for ML Kit's internal descriptor helper (the real library is not served): the
 * bundled encoders build each FieldDescriptor through m, which adds the field number of the
 * given zzck as a property of the descriptor.
 */
public final class zzcq$$ExternalSyntheticOutline0 {
    public static FieldDescriptor m(zzck number, FieldDescriptor.Builder builder) {
        return builder.withProperty(number.zzb()).build();
    }
}
