// Stand-in for an ML Kit internal class that no served package holds: not the real library.
package com.google.android.gms.internal.mlkit_vision_pose_common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for ML Kit's internal protobuf field-number annotation (the real library is not
 * served): the bundled value classes tag their getters with it, zza being the field number.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface zzco {
    int zza();
}
