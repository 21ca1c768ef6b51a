/*
 * Fan-out sink that passes each log event to every sink in zza, which holds one zzsc only when the
 * options' enable flag is true and is otherwise empty.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.List;

public final class zzrn implements zzrt {

    public zzrn(Context context, zzrm options) {
        if (options.zzc()) {
            // Field initializers run before this body, so zza is already a list here even though
            // it is declared below.
            zza.add(new zzsc(context, options));
        }
    }

    @VisibleForTesting public final List zza = new ArrayList();

    /** Forwards the event to every delegate sink. */
    @Override
    public final void zza(zzrk logEvent) {
        for (zzrt sink : (List<zzrt>) zza) {
            sink.zza(logEvent);
        }
    }
}
