/*
 * Placeholder type whose constructors ignore their arguments.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

public final class zzr {

    public zzr(zzq config) {
    }

    public zzr() {
    }

    public zzr(int value) {
    }
}
