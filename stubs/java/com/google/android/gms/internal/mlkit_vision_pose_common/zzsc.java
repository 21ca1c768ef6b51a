// Stand-in for an ML Kit internal class that no served package holds: not the real library.
package com.google.android.gms.internal.mlkit_vision_pose_common;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for ML Kit's internal Firelog sink (the real library is not served; it would send the
 * events to Google's transport, which nothing here may reach): the bundled zzrn adds one
 * when logging is enabled; each event's name goes to the debug log under the library's name.
 */
public final class zzsc implements zzrt {
    private final String libraryName;

    public zzsc(Context context, zzrm options) {
        libraryName = options.zzb();
    }

    @Override
    public final void zza(zzrk logEvent) {
        if (Log.isLoggable("MLKitLogging", Log.DEBUG)) {
            Log.d("MLKitLogging", libraryName + ": " + logEvent.zzd());
        }
    }
}
