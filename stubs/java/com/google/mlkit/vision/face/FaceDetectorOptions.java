// Stand-in for ML Kit face detection (com.google.mlkit:face-detection): not the real library.
package com.google.mlkit.vision.face;

import androidx.annotation.NonNull;

/**
 * Stand-in for ML Kit's face detector options (the real face-detection library is not served):
 * the performance and contour mode setters that the app's SelectImageFragment calls. They keep
 * nothing: the stand-in {@link FaceDetector} decides the same way whatever is set.
 */
public final class FaceDetectorOptions {
    public static final int PERFORMANCE_MODE_ACCURATE = 2;
    public static final int CONTOUR_MODE_ALL = 2;

    private FaceDetectorOptions() {}

    /** Builds FaceDetectorOptions. */
    public static final class Builder {
        /**
         * The mode given is dropped here, unlike ML Kit's builder, which keeps it in the options
         * built (setContourMode likewise).
         */
        @NonNull
        public Builder setPerformanceMode(int performanceMode) {
            return this;
        }

        @NonNull
        public Builder setContourMode(int contourMode) {
            return this;
        }

        @NonNull
        public FaceDetectorOptions build() {
            return new FaceDetectorOptions();
        }
    }
}
