// Stand-in for an ML Kit internal class that no served package holds: not the real library.
package com.google.mlkit.acceleration.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Stand-in for ML Kit acceleration's base of detector options that can run under a run config
 * (the real library is not served): the run config name (null until one is assigned) and a copy
 * with a run config assigned.
 */
public abstract class AcceleratableDetectorOptions<OptionsT extends AcceleratableDetectorOptions<OptionsT>> {
    @Nullable private final String runConfigName;

    protected AcceleratableDetectorOptions(@Nullable String runConfigName) {
        this.runConfigName = runConfigName;
    }

    @Nullable
    public String getRunConfigName() {
        return runConfigName;
    }

    @NonNull
    public abstract OptionsT cloneWithRunConfigAssigned(@NonNull String runConfigName, boolean benchmark);
}
