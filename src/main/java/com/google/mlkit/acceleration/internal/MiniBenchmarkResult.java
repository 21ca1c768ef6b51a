package com.google.mlkit.acceleration.internal;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * The MiniBenchmark result, containing
 *
 * <ul>
 *   <li>the correctness score of the testing run
 *   <li>the run latency
 *   <li>stability status
 * </ul>
 */
@KeepForSdk
public abstract class MiniBenchmarkResult {

  /**
   * Possible values returned by getStabilityStatus(); any other int has no constant here.
   */
  @KeepForSdk public static final int UNKNOWN = 0;
  @KeepForSdk public static final int STABLE = 1;
  @KeepForSdk public static final int UNSTABLE = 2;

  public MiniBenchmarkResult() {}

  // Overload taking an ignored int argument.
  public MiniBenchmarkResult(int i) {}

  /** Returns the correctness score. */
  @KeepForSdk
  public abstract float getCorrectnessScore();

  /** Returns the run latency in milliseconds. */
  @KeepForSdk
  public abstract int getRunLatencyMs();

  /** Result stability. */
  @KeepForSdk
  public abstract int getStabilityStatus();

  public abstract boolean zza();
}
