// Stand-in for ML Kit face detection (com.google.mlkit:face-detection): not the real library.
package com.google.mlkit.vision.face;

import androidx.annotation.NonNull;

/**
 * Stand-in for ML Kit's FaceDetection entry point (the real face-detection library is not
 * served): getClient gives a {@link FaceDetector}; see that class for the rule it applies.
 */
public final class FaceDetection {
    private FaceDetection() {}

    @NonNull
    public static FaceDetector getClient(@NonNull FaceDetectorOptions options) {
        // The options are ignored here, unlike ML Kit, whose detector follows the modes set.
        return new FaceDetector();
    }
}
