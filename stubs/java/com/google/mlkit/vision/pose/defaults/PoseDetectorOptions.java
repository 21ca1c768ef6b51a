// Stand-in for ML Kit pose detection (com.google.mlkit:pose-detection): not the real library.
package com.google.mlkit.vision.pose.defaults;

import androidx.annotation.NonNull;

import com.google.mlkit.vision.pose.PoseDetectorOptionsBase;

/**
 * Stand-in for ML Kit's default pose detector options (the real pose-detection library is not
 * served): a Builder with setDetectorMode, as the app's SelectImageFragment uses it. The mode
 * does not change how the stand-in detector (com.google.mlkit.vision.pose.PoseDetector) decides.
 */
public final class PoseDetectorOptions extends PoseDetectorOptionsBase {
    public static final int SINGLE_IMAGE_MODE = 2;

    PoseDetectorOptions(@NonNull Builder builder) {
        super(builder);
    }

    /** Builds PoseDetectorOptions. */
    public static final class Builder extends PoseDetectorOptionsBase.Builder {
        @NonNull
        public Builder setDetectorMode(int detectorMode) {
            this.detectorMode = detectorMode;
            return this;
        }

        @NonNull
        @Override
        public PoseDetectorOptions build() {
            return new PoseDetectorOptions(this);
        }
    }
}
