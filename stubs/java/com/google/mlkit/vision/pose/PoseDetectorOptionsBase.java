// Stand-in for ML Kit pose detection (com.google.mlkit:pose-detection): not the real library.
package com.google.mlkit.vision.pose;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.mlkit.acceleration.internal.AcceleratableDetectorOptions;

/**
 * Stand-in for ML Kit's pose detector options (the real pose-detection library is not served):
 * the detector mode (zzb(); 1 stream, 2 single image) taken from a Builder such as the
 * bundled zza or defaults.PoseDetectorOptions.Builder, plus the run config name of the
 * acceleration base.
 */
public class PoseDetectorOptionsBase extends AcceleratableDetectorOptions<PoseDetectorOptionsBase> {
    private final int detectorMode;

    public PoseDetectorOptionsBase(@NonNull Builder builder) {
        this(builder.detectorMode, null);
    }

    private PoseDetectorOptionsBase(int detectorMode, @Nullable String runConfigName) {
        super(runConfigName);
        this.detectorMode = detectorMode;
    }

    /** The detector mode. */
    public final int zzb() {
        return detectorMode;
    }

    @NonNull
    @Override
    public PoseDetectorOptionsBase cloneWithRunConfigAssigned(@NonNull String runConfigName, boolean benchmark) {
        return new PoseDetectorOptionsBase(detectorMode, runConfigName);
    }

    /** Collects the options; stream mode (1) unless set otherwise. */
    public abstract static class Builder {
        protected int detectorMode = 1;

        public Builder() {}

        @NonNull
        public abstract PoseDetectorOptionsBase build();
    }
}
