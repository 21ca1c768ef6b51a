// Stand-in for an ML Kit internal class that no served package holds: not the real library.
package com.google.android.gms.internal.mlkit_vision_pose_common;

import java.io.IOException;

/**
 * Stand-in for ML Kit's internal retry helper (the real library is not served): zza runs the
 * attempt up to three times, waiting 1 s and then 2 s between attempts, and gives true as soon as
 * one succeeds; an IOException from the last attempt is thrown.
 */
public final class zzta {
    public interface Attempt {
        boolean run() throws IOException;
    }

    public static boolean zza(Attempt attempt) throws IOException, InterruptedException {
        long waitMs = 1000L;
        for (int tries = 1; ; tries++) {
            try {
                if (attempt.run()) {
                    return true;
                }
                if (tries == 3) {
                    return false;
                }
            } catch (IOException e) {
                if (tries == 3) {
                    throw e;
                }
            }
            Thread.sleep(waitMs);
            waitMs *= 2;
        }
    }
}
