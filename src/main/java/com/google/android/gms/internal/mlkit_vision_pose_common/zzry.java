/*
 * Identity Transformer that passes a byte array through unchanged; zza is a shared instance.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import com.google.android.datatransport.Transformer;

public final class zzry implements Transformer {
    public static final zzry zza = new zzry();

    public zzry() {}

    @Override
    public final Object apply(Object obj) {
        // Input that is not a byte[] throws ClassCastException.
        return (byte[]) obj;
    }

    public zzry(int i) {}
}
