// Stand-in for ML Kit pose detection (com.google.mlkit:pose-detection): not the real library.
package com.google.mlkit.vision.pose;

import androidx.annotation.NonNull;

/**
 * Stand-in for ML Kit's PoseDetection entry point (the real pose-detection library is not
 * served): getClient gives a {@link PoseDetector}; see that class for the rule it applies.
 */
public final class PoseDetection {
    private PoseDetection() {}

    @NonNull
    public static PoseDetector getClient(@NonNull PoseDetectorOptionsBase options) {
        // The options are ignored here, unlike ML Kit, which applies the detector mode.
        return new PoseDetector();
    }
}
