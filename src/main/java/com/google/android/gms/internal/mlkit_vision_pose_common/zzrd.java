/*
 * Firebase component factory that builds a zzre from the container's Context; the constructors
 * ignore their arguments.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class zzrd implements ComponentFactory {
    public static final zzrd zza = new zzrd(0);

    public zzrd() {
    }

    public zzrd(int value) {
    }

    @Override
    public final Object create(ComponentContainer container) {
        return new zzre(container.get(Context.class));
    }
}
