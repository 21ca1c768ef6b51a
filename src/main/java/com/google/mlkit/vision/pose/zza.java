package com.google.mlkit.vision.pose;

import androidx.annotation.NonNull;

/**
 * Builder for constructing an instance of {@link PoseDetectorOptionsBase}.
 */
public final class zza extends PoseDetectorOptionsBase.Builder {
  public zza() {}

  // Overload taking an ignored int argument.
  public zza(int i) {}

  @Override
  @NonNull
  public final PoseDetectorOptionsBase build() {
    // Each call returns a new options object built from this builder's current settings.
    return new PoseDetectorOptionsBase(this);
  }
}
