/*
 * Turns acceleration logger callbacks (infrastructure errors, benchmark pipeline errors and
 * benchmark results) into acceleration events and sends them to an analytics sink. Every event
 * starts in zzb, which fills a fresh zzqa with a microsecond timestamp, the device info captured
 * in the constructor, process-wide GPU info and the pipeline identity. Each callback then adds its
 * own status, run config and error or correctness details. zzd wraps the built zzqd in an
 * analytics event, adds pose options when they are given, and hands it to the zzru obtained from
 * zzsf under "acceleration". GPU info is static state shared by all instances and guarded by the
 * zza lock.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.mlkit.acceleration.internal.AcceleratableDetectorOptions;
import com.google.mlkit.acceleration.internal.AccelerationInfraException;
import com.google.mlkit.acceleration.internal.AccelerationLogger;
import com.google.mlkit.acceleration.internal.MiniBenchmarkResult;
import com.google.mlkit.acceleration.internal.PipelineId;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.pose.PoseDetectorOptionsBase;

import java.util.concurrent.TimeoutException;

public final class zzqr implements AccelerationLogger {
    /**
     * GPU info cached for the whole process and filled on the first zzb call. If fetching fails,
     * the cache holds an empty record, so the fetch is never retried.
     */
    @GuardedBy("gpuInfoLock")
    public static zzpm zzb;
    public static final Object zza = new Object();
    public final zzru zzc;
    public final com.google.mlkit.vision.pose.internal.zza zzf;
    public final zzpj zzd;
    public final zzpy zze;

    /**
     * Reads the device build properties and the pipeline identity once, so every event reuses the
     * same zzpj and zzpy objects. The byte array is ignored.
     */
    public zzqr(PipelineId pipelineId, com.google.mlkit.vision.pose.internal.zza poseInternal, byte[] unused) {
        this.zzc = zzsf.zzb("acceleration");
        this.zzf = poseInternal;
        zzph deviceInfoBuilder = new zzph(0);
        deviceInfoBuilder.zza = Build.VERSION.SDK_INT;
        deviceInfoBuilder.zzb = Build.ID;
        deviceInfoBuilder.zzc = Build.BRAND;
        deviceInfoBuilder.zzd = Build.DEVICE;
        deviceInfoBuilder.zze = Build.HARDWARE;
        deviceInfoBuilder.zzf = Build.MANUFACTURER;
        deviceInfoBuilder.zzg = Build.MODEL;
        deviceInfoBuilder.zzh = Build.PRODUCT;
        this.zzd = deviceInfoBuilder.zzi();
        zzpw pipelineInfoBuilder = new zzpw(0);
        pipelineInfoBuilder.zza = pipelineId.getNamespace();
        pipelineInfoBuilder.zzb = pipelineId.getName();
        pipelineInfoBuilder.zzc = pipelineId.getClientLibraryName();
        pipelineInfoBuilder.zzd = pipelineId.getClientLibraryVersion();
        this.zze = pipelineInfoBuilder.zze();
    }

    public static zzqr zza(PipelineId pipelineId, com.google.mlkit.vision.pose.internal.zza poseInternal) {
        return new zzqr(pipelineId, poseInternal, null);
    }

    /**
     * The tag argument is ignored. Output goes to the fixed tag only when debug level 3 is
     * loggable for it.
     */
    public static void zzc(String tag, String message, @Nullable Throwable throwable) {
        if (Log.isLoggable("MlKitAccLogger", 3)) {
            Log.d("MlKitAccLogger", message, throwable);
        }
    }

    @Override
    public final void logAccelerationInfraError(AccelerationInfraException exception) {
        zzqr.zzc("MlKitAccLogger", "logAccelerationInfraError", exception);
        // Only error types 1 and 2 produce an event; any other type is written to the debug log
        // only.
        if (exception.getErrorType() == 1) {
            zzqa accelerationEventBuilder = this.zzb();
            accelerationEventBuilder.zzg = zzpz.CANNOT_ACCESS_STORAGE;
            // Storage errors are sent with no error details and no detector options.
            this.zzd(null, zzbf.zzi(accelerationEventBuilder.zzr()));
        } else if (exception.getErrorType() == 2) {
            zzqa accelerationEventBuilder = this.zzb();
            accelerationEventBuilder.zzg = zzpz.CANNOT_GET_SYSTEM_INFO;
            // System-info errors record OPEN_GL as the source and take the exception's own error
            // code.
            zzpn errorDetailsBuilder = new zzpn(0);
            errorDetailsBuilder.zza = zzpo.OPEN_GL;
            errorDetailsBuilder.zzb = exception.getErrorCode();
            accelerationEventBuilder.zzf = zzbf.zzi(errorDetailsBuilder.zzd());
            this.zzd(null, zzbf.zzi(accelerationEventBuilder.zzr()));
        }
    }

    @Override
    public final void logBenchmarkPipelineError(AcceleratableDetectorOptions acceleratableDetectorOptions, @Nullable Throwable throwable) {
        int errorCode;
        zzqr.zzc("MlKitAccLogger", "logBenchmarkPipelineError for options: ".concat(String.valueOf(acceleratableDetectorOptions)), throwable);
        // Throws NullPointerException when the options have no run config name, after the debug
        // line but before any event is built.
        String runConfigName = Preconditions.checkNotNull(acceleratableDetectorOptions.getRunConfigName());
        Throwable cause = throwable;
        // Walk the cause chain: an ML Kit error code, -2 for a timeout, -1 if none found.
        while (true) {
            if (cause == null) {
                errorCode = -1;
                break;
            }
            // Example: a RuntimeException wrapping a TimeoutException gives -2 after one step. An
            // MlKitException nearer the top of the chain wins over a timeout deeper down.
            if (cause instanceof MlKitException) {
                errorCode = ((MlKitException) cause).getErrorCode();
                break;
            }
            if (cause instanceof TimeoutException) {
                errorCode = -2;
                break;
            }
            cause = cause.getCause();
        }
        zzqa accelerationEventBuilder = this.zzb();
        zzpt runConfigBuilder = new zzpt(0);
        runConfigBuilder.zza = runConfigName;
        accelerationEventBuilder.zzd = runConfigBuilder.zzb();
        accelerationEventBuilder.zzg = zzpz.PIPELINE_ERROR;
        zzpn errorDetailsBuilder = new zzpn(0);
        // Pipeline errors use MLKIT as the source, unlike the OPEN_GL source used for system-info
        // errors.
        errorDetailsBuilder.zza = zzpo.MLKIT;
        errorDetailsBuilder.zzb = errorCode;
        accelerationEventBuilder.zzf = zzbf.zzi(errorDetailsBuilder.zzd());
        this.zzd(acceleratableDetectorOptions, zzbf.zzi(accelerationEventBuilder.zzr()));
    }

    @Override
    public final void logBenchmarkResult(AcceleratableDetectorOptions acceleratableDetectorOptions, MiniBenchmarkResult miniBenchmarkResult) {
        zzqr.zzc("MlKitAccLogger", "logBenchmarkResult for options: " + acceleratableDetectorOptions + ". Result=" + miniBenchmarkResult, null);
        String runConfigName = Preconditions.checkNotNull(acceleratableDetectorOptions.getRunConfigName());
        int stabilityStatus = miniBenchmarkResult.getStabilityStatus();
        // Status 0 sends nothing. Status 1 sends a completed event with correctness and latency,
        // and status 2 sends a missing-end event. Any other value sends an event with only the
        // common fields and the run config.
        if (stabilityStatus == 0) {
            return;
        }
        zzqa accelerationEventBuilder = this.zzb();
        zzpt runConfigBuilder = new zzpt(0);
        runConfigBuilder.zza = runConfigName;
        accelerationEventBuilder.zzd = runConfigBuilder.zzb();
        if (stabilityStatus == 1) {
            accelerationEventBuilder.zze = zzqb.COMPLETED_EVENT;
            accelerationEventBuilder.zzg = zzpz.SUCCESS;
            zzqj benchmarkResultBuilder = new zzqj(0);
            zzqk correctnessResultBuilder = new zzqk(0);
            // Correctness is nested as zzqf to zzqi, then zzqk to zzqm, then zzqj to zzqo, with
            // each inner record wrapped by zzbf.zzi. The score is labelled as mean absolute error.
            zzqf correctnessInfoBuilder = new zzqf(0);
            correctnessInfoBuilder.zza = zzqg.MEAN_ABSOLUTE_ERROR;
            correctnessInfoBuilder.zzb = miniBenchmarkResult.getCorrectnessScore();
            correctnessResultBuilder.zza = zzbf.zzi(correctnessInfoBuilder.zzd());
            benchmarkResultBuilder.zza = zzbf.zzi(correctnessResultBuilder.zzc());
            accelerationEventBuilder.zzh = benchmarkResultBuilder.zzc();
            // Milliseconds are scaled to microseconds, so a 12 ms run is stored as 12000.
            accelerationEventBuilder.zzj = miniBenchmarkResult.getRunLatencyMs() * 1000;
        } else if (stabilityStatus == 2) {
            accelerationEventBuilder.zze = zzqb.MISSING_END_EVENT;
        }
        this.zzd(acceleratableDetectorOptions, zzbf.zzi(accelerationEventBuilder.zzr()));
    }

    /**
     * Synchronized on this instance. The GPU cache uses the separate static zza lock because every
     * instance shares it.
     */
    public final synchronized zzqa zzb() {
        zzqa accelerationEventBuilder = new zzqa(0);
        // Converts nanoseconds since boot to microseconds: 7,000,000,000 ns becomes 7,000,000.
        accelerationEventBuilder.zzi = SystemClock.elapsedRealtimeNanos() / 1000L;
        accelerationEventBuilder.zza = this.zzd;
        zzpm gpuInfo;
        synchronized (zza) {
            // GPU info is fetched once and shared by all instances.
            if (zzqr.zzb == null) {
                Exception error = null;
                try {
                    int unusedValue = zzg.zza;
                    zzf gpuDetails = zzg.zza();
                    zzpk gpuInfoBuilder = new zzpk(0);
                    gpuInfoBuilder.zzb = gpuDetails.zzd();
                    gpuInfoBuilder.zza = gpuDetails.zzc();
                    gpuInfoBuilder.zzc = gpuDetails.zze();
                    zzqr.zzb = gpuInfoBuilder.zzd();
                } catch (zzd exception) {
                    error = exception;
                } catch (RuntimeException exception) {
                    error = exception;
                }
                if (error != null) {
                    // The empty record is stored before the failure event is built. The nested zzb
                    // call below then finds the cache non-null and does not try again. Both
                    // monitors are reentrant for this thread, so the nested call does not block.
                    zzqr.zzb = new zzpk(0).zzd();
                    zzqr.zzc("MlKitAccLogger", "Failed to get GpuInfo", error);
                    // A zzd failure supplies its zza field as the code; any other runtime
                    // exception gives -1.
                    int errorCode = error instanceof zzd ? ((zzd) error).zza : -1;
                    zzqa errorEventBuilder = this.zzb();
                    errorEventBuilder.zzg = zzpz.CANNOT_GET_SYSTEM_INFO;
                    zzpn errorDetailsBuilder = new zzpn(0);
                    errorDetailsBuilder.zza = zzpo.OPEN_GL;
                    errorDetailsBuilder.zzb = errorCode;
                    errorEventBuilder.zzf = zzbf.zzi(errorDetailsBuilder.zzd());
                    this.zzd(null, zzbf.zzi(errorEventBuilder.zzr()));
                }
            }
            // The value is read while the lock is still held, so it is the one published under
            // that lock.
            gpuInfo = zzqr.zzb;
        }
        accelerationEventBuilder.zzb = gpuInfo;
        accelerationEventBuilder.zzc = this.zze;
        return accelerationEventBuilder;
    }

    /**
     * When options are given, they must be PoseDetectorOptionsBase, or the cast throws
     * ClassCastException. Null options, as used for infrastructure and GPU errors, leave the pose
     * options unset.
     */
    public final void zzd(@Nullable AcceleratableDetectorOptions acceleratableDetectorOptions, zzbf payload) {
        zzmt analyticsEventBuilder = new zzmt(0);
        if (acceleratableDetectorOptions != null) {
            PoseDetectorOptionsBase poseDetectorOptionsBase = (PoseDetectorOptionsBase) acceleratableDetectorOptions;
            zzoa poseOptionsBuilder = new zzoa(0);
            poseOptionsBuilder.zzc = poseDetectorOptionsBase.zzb();
            analyticsEventBuilder.zzd = poseOptionsBuilder.zzi();
        }
        analyticsEventBuilder.zzf = payload;
        this.zzc.zzd(zzrx.zzf(analyticsEventBuilder), zzms.PIPELINE_ACCELERATION_ANALYTICS);
    }
}
