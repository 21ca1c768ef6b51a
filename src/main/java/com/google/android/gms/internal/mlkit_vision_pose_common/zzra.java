package com.google.android.gms.internal.mlkit_vision_pose_common;

import android.util.Base64;
import android.util.Log;

import androidx.annotation.VisibleForTesting;

import java.security.SecureRandom;
import java.util.Random;

public final class zzra {
    private static final String TAG = "MLKitInstallationIdGenerator";

    // Use a secure random number generator for enhanced security.
    @VisibleForTesting
    public static final Random zza = new SecureRandom();

    /**
     * Generates a Base64-encoded installation ID of 22 characters.
     *
     * @return A Base64-encoded string representing the generated ID.
     */
    public static String zza() {
        // 17 bytes (136 bits) encode to 23 unpadded Base64 characters; keeping the first 22 drops
        // the last partial one.
        byte[] bytes = new byte[17];
        zza.nextBytes(bytes);

        // Force the high nibble of the first byte to 0111.
        bytes[0] = (byte) (((bytes[0]) & 0x0F) | 0x70);

        // Encode using URL-safe Base64 without padding or wrapping.
        final String id = Base64.encodeToString(
                bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);

        final String substr = id.substring(0, 22);
        Log.d(TAG, "Generated installation id: " + substr);
        return substr;
    }
}
