package com.google.mlkit.acceleration.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.internal.mlkit_acceleration.zzu;

/** A configuration for how a detector pipeline should be run. */
@KeepForSdk
public class RunConfig<OptionsT extends AcceleratableDetectorOptions<OptionsT>> {

  /**
   * Set once from a builder; later changes to that builder do not reach this config.
   */
  public final PipelineId zza;
  public final OptionsT zzb;
  public final String zzc;
  public final boolean zzd;
  @Nullable public final MiniBenchmarkResult zze;

  /** Builder class for {@code RunConfig}. */
  @KeepForSdk
  public static class Builder<OptionsT extends AcceleratableDetectorOptions<OptionsT>> {
    public PipelineId zza;
    public OptionsT zzb;
    public String zzc;
    public boolean zzd;
    @Nullable public MiniBenchmarkResult zze;

    public Builder() {}

    // Overload taking an ignored int argument.
    public Builder(int i) {}

    /** Returns the base options of the given builder. */
    public static AcceleratableDetectorOptions zza(Builder builder) {
      return builder.zzb;
    }

    /** Returns the mini benchmark result of the given builder. */
    public static MiniBenchmarkResult zzb(Builder builder) {
      return builder.zze;
    }

    /** Returns the pipeline id of the given builder. */
    public static PipelineId zzc(Builder builder) {
      return builder.zza;
    }

    /** Returns the configuration name of the given builder. */
    public static String zzd(Builder builder) {
      return builder.zzc;
    }

    /** Returns whether mini benchmark is required by the given builder. */
    public static boolean zze(Builder builder) {
      return builder.zzd;
    }

    /** Sets the pipeline id. */
    @NonNull
    @KeepForSdk
    public Builder<OptionsT> setPipelineId(@NonNull PipelineId pipelineId) {
      this.zza = pipelineId;
      return this;
    }

    /** Sets the base options. */
    @NonNull
    @KeepForSdk
    public Builder<OptionsT> setBaseOptions(@NonNull OptionsT baseOptions) {
      this.zzb = baseOptions;
      return this;
    }

    /** Sets the name of the configuration. */
    @NonNull
    @KeepForSdk
    public Builder<OptionsT> setConfigName(@NonNull String configName) {
      this.zzc = configName;
      return this;
    }

    /** Sets whether mini benchmark should be performed for the config. */
    @NonNull
    @KeepForSdk
    public Builder<OptionsT> setMiniBenchmarkRequired(boolean miniBenchmarkRequired) {
      this.zzd = miniBenchmarkRequired;
      return this;
    }

    /** Optionally sets mini benchmark result. */
    @NonNull
    @KeepForSdk
    public Builder<OptionsT> setMiniBenchmarkResult(@Nullable MiniBenchmarkResult result) {
      this.zze = result;
      return this;
    }

    /** Build a {@link RunConfig} object from the parameters. */
    @NonNull
    @KeepForSdk
    public RunConfig<OptionsT> build() {
      // The tag argument is always null here and the constructor never reads it.
      return new RunConfig<>(this, /* tag= */ null);
    }
  }

  /**
   * Fields are copied without checks, so an unset pipeline id, options or name stays null.
   */
  public RunConfig(@NonNull Builder<OptionsT> builder, @Nullable zzv tag) {
    this.zza = builder.zza;
    this.zzb = builder.zzb;
    this.zzc = builder.zzc;
    this.zzd = builder.zzd;
    this.zze = builder.zze;
  }

  /** Returns the base options. */
  @NonNull
  public final OptionsT zza() {
    return zzb;
  }

  /** Returns a copy of the base options configured with the RunConfig object's name. */
  @NonNull
  public final OptionsT zzb() {
    // Passes the config name and false; the stored options are returned unchanged by zza().
    return zzb.cloneWithRunConfigAssigned(zzc, false);
  }

  /** Returns mini benchmark result if any is attached to the run config. */
  @Nullable
  public final MiniBenchmarkResult zzc() {
    return zze;
  }

  /** Returns a builder from the run config. */
  @NonNull
  public final Builder<OptionsT> zzd() {
    // The new builder holds the same references, so options and benchmark result are shared with
    // this config, not copied.
    Builder<OptionsT> builder = new Builder<>();
    builder.zza = zza;
    builder.zzb = zzb;
    builder.zzc = zzc;
    builder.zzd = zzd;
    builder.zze = zze;
    return builder;
  }

  /** Returns the name of the configuration. */
  @NonNull
  public final String zze() {
    return zzc;
  }

  /** Returns whether this run config is the default config. */
  public final boolean zzf() {
    // Constant-first equals, so a null config name gives false instead of throwing.
    return "default_config".equals(zzc);
  }

  /** Returns whether mini benchmark is required for the config. */
  public final boolean zzg() {
    return zzd;
  }

  @Override
  @NonNull
  public final String toString() {
    // Only the name and benchmark result are printed; pipeline id and options are left out.
    return zzu.zza("RunConfig")
        .zza("configName", zzc)
        .zza("miniBenchmarkResult", zze)
        .toString();
  }
}
