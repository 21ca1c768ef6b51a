// Stand-in for an ML Kit internal class that no served package holds: not the real library.
package com.google.mlkit.vision.face;

import androidx.annotation.NonNull;

/**
 * Stand-in for ML Kit's face detector options (the real face-detection library is not served):
 * performance and contour modes, as the app's SelectImageFragment sets them. They do not change
 * how the stand-in {@link FaceDetector} decides.
 */
public final class FaceDetectorOptions {
    public static final int PERFORMANCE_MODE_ACCURATE = 2;
    public static final int CONTOUR_MODE_ALL = 2;

    private final int performanceMode;
    private final int contourMode;

    private FaceDetectorOptions(int performanceMode, int contourMode) {
        this.performanceMode = performanceMode;
        this.contourMode = contourMode;
    }

    /** Builds FaceDetectorOptions; fast mode (1) and no contours (1) unless set. */
    public static final class Builder {
        private int performanceMode = 1;
        private int contourMode = 1;

        @NonNull
        public Builder setPerformanceMode(int performanceMode) {
            this.performanceMode = performanceMode;
            return this;
        }

        @NonNull
        public Builder setContourMode(int contourMode) {
            this.contourMode = contourMode;
            return this;
        }

        @NonNull
        public FaceDetectorOptions build() {
            return new FaceDetectorOptions(performanceMode, contourMode);
        }
    }
}
