package com.google.mlkit.acceleration.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

/** The identifier of a pipeline. */
@KeepForSdk
public abstract class PipelineId {

  /**
   * Instances come from builder(); each setter returns the builder so calls chain before build().
   */
  @KeepForSdk
  public abstract static class Builder {

    public Builder() {}

    // Overload taking an ignored int argument.
    public Builder(int i) {}

    /** Sets the pipeline name. */
    @NonNull
    @KeepForSdk
    public abstract Builder setName(@NonNull String name);

    /** Sets the pipeline namespace. */
    @NonNull
    @KeepForSdk
    public abstract Builder setNamespace(@NonNull String namespace);

    /** Sets the ML Kit client library name. */
    @NonNull
    @KeepForSdk
    public abstract Builder setClientLibraryName(@NonNull String clientLibraryName);

    /** Sets the ML Kit client library version. */
    @NonNull
    @KeepForSdk
    public abstract Builder setClientLibraryVersion(@NonNull String clientLibraryVersion);

    /** Builds the PipelineId instance. */
    @NonNull
    @KeepForSdk
    public abstract PipelineId build();
  }

  /** Returns the pipeline name. */
  @NonNull
  @KeepForSdk
  public abstract String getName();

  /** Returns the pipeline namespace. */
  @NonNull
  @KeepForSdk
  public abstract String getNamespace();

  /** Returns the ML Kit client library name. */
  @NonNull
  @KeepForSdk
  public abstract String getClientLibraryName();

  /** Returns the ML Kit client library version. */
  @NonNull
  @KeepForSdk
  public abstract String getClientLibraryVersion();

  /** Creates a builder for constructing new PipelineId instances. */
  @KeepForSdk
  @NonNull
  public static Builder builder() {
    // The int argument selects the overload that ignores it; the returned object supplies the
    // abstract setters.
    return new zzd(0);
  }

  /**
   * Neither constructor stores anything; all values come from the subclass getter implementations.
   */
  public PipelineId() {}

  // Overload taking an ignored int argument.
  public PipelineId(int i) {}
}
