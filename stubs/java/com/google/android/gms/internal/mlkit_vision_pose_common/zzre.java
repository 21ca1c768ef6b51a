// Stand-in for an ML Kit internal class that no served package holds: not the real library.
package com.google.android.gms.internal.mlkit_vision_pose_common;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

/**
 * Stand-in for ML Kit's internal installation-id store (the real library is not served): keeps the
 * registered id, name, token and expiry in the app's shared preferences; zza loads (null when
 * none was saved), zzc saves.
 */
public final class zzre {
    private final SharedPreferences prefs;

    public zzre(Context context) {
        prefs = context.getSharedPreferences("mlkit_installation_id", Context.MODE_PRIVATE);
    }

    @Nullable
    public final zzrf zza(zzrb trace) {
        String id = prefs.getString("id", null);
        if (id == null) {
            return null;
        }
        return new zzrf(new zzqt(id), prefs.getString("name", ""), prefs.getString("token", ""),
                prefs.getLong("expiry", 0L));
    }

    public final void zzc(zzrf registered, zzrb trace) {
        prefs.edit()
                .putString("id", registered.zza.zza)
                .putString("name", registered.zzb)
                .putString("token", registered.zzc)
                .putLong("expiry", registered.zzd)
                .apply();
    }
}
