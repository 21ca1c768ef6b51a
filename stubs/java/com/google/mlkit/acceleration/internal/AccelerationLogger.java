// Stand-in for an ML Kit internal class that no served package holds: not the real library.
package com.google.mlkit.acceleration.internal;

import androidx.annotation.Nullable;

/**
 * Stand-in for ML Kit acceleration's logger interface (the real library is not served): the three
 * callbacks the bundled zzqr implements.
 */
public interface AccelerationLogger {
    void logAccelerationInfraError(AccelerationInfraException exception);

    void logBenchmarkPipelineError(AcceleratableDetectorOptions options, @Nullable Throwable throwable);

    void logBenchmarkResult(AcceleratableDetectorOptions options, MiniBenchmarkResult result);
}
