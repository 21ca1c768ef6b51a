// Stand-in for an ML Kit internal class that no served package holds: not the real library.
package com.google.android.gms.internal.mlkit_vision_pose_common;

import android.content.Context;

import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.common.sdkinternal.SharedPrefManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ML Kit's internal logger registry (the real library is not served): zzb gives the
 * one bundled {@link zzru} logger of a library name, made on first use from the ML Kit
 * application context with a bundled zzrn sink.
 */
public final class zzsf {
    private static final Map<String, zzru> loggers = new HashMap<>();

    public static synchronized zzru zzb(String libraryName) {
        zzru logger = loggers.get(libraryName);
        if (logger == null) {
            Context context = MlKitContext.getInstance().getApplicationContext();
            logger = new zzru(context, new SharedPrefManager(context),
                    new zzrn(context, zzrm.zzd(libraryName).zzd()), libraryName);
            loggers.put(libraryName, logger);
        }
        return logger;
    }
}
