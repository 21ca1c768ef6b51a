/*
 * Builds analytics log events for one library and sends them to a telemetry sink. The constructor
 * records the app package and version and the optional module version, and starts background
 * lookups of the library version and the SDK instance id. zzc fills a log record onto an event and
 * hands it to the sink, and zzd and zze run that on a worker thread. zzg collects latency samples
 * per event type in zzl and, gated per type by the timestamps in zzk, schedules a zzrs task. zzf
 * turns the collected samples into percentile statistics, logs them and clears them, while zzh
 * applies the same 30-second gate to single events.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;
import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import com.google.android.gms.common.internal.LibraryVersion;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.sdkinternal.CommonUtils;
import com.google.mlkit.common.sdkinternal.MLTaskExecutor;
import com.google.mlkit.common.sdkinternal.SharedPrefManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class zzru {

    /**
     * Maps library names to optional Dynamite module names; only libraries listed here get a
     * remote module version in zzj.
     */
    public static final zzbi zzb =
            zzbi.zzd(
                    "optional-module-barcode", "com.google.android.gms.vision.barcode"
            );
    /** Language tags of the device configuration, built once and cached. */
    @Nullable public static zzbf zza = null;

    public final zzrt zze;
    public final SharedPrefManager zzf;
    public final String zzi;
    /**
     * zzg resolves to the library version and zzh to the SDK instance id; each is used only if it
     * has already succeeded, with a direct lookup otherwise.
     */
    public final Task zzg;
    public final Task zzh;
    public final String zzc;
    public final String zzd;
    public final int zzj;
    /**
     * zzk maps an event type to the elapsedRealtime of its last scheduled log, and zzl maps an
     * event type to its collected latency samples.
     */
    public final Map zzk = new HashMap();
    public final Map zzl = new HashMap();

    public zzru(
            Context context,
            SharedPrefManager sharedPrefManager,
            zzrt telemetrySink,
            String libraryName) {
        this.zzc = context.getPackageName();
        this.zzd = CommonUtils.getAppVersion(context);
        this.zzf = sharedPrefManager;
        this.zze = telemetrySink;
        zztc.zza();
        this.zzi = libraryName;
        this.zzg =
                MLTaskExecutor.getInstance()
                        .scheduleCallable(() -> LibraryVersion.getInstance().getVersion(this.zzi));
        this.zzh =
                MLTaskExecutor.getInstance().scheduleCallable(sharedPrefManager::getMlSdkInstanceId);
        // Stays -1 when the library has no entry in zzb.
        int dynamiteVersion = -1;
        if (zzb.containsKey(libraryName)) {
            // Remote version of the library's optional Dynamite module.
            dynamiteVersion =
                    DynamiteModule.getRemoteVersion(context, (String) zzb.get(libraryName));
        }
        this.zzj = dynamiteVersion;
    }

    /**
     * Returns the element of a sorted list at the passed percentile.
     * <br></br>
     * Accepts a percentile double between 0 and 100.0; the index used is the ceil of the percentile
     * divided by 100 and multiplied by the length of the input list, minus one, and at least 0.
     *
     * @param list the list to be searched
     * @param percentile the desired percentile to search for
     */
    @VisibleForTesting
    public static long zza(List list, double percentile) {
        // Example: with 4 samples, percentile 75 gives 3.0, ceil 3, index 2; percentile 0 gives
        // index -1, clamped to 0; percentile 100 gives the last element.
        double size = (percentile / 100.0) * list.size();
        int idx = (int) Math.ceil(size);
        return (Long) list.get(Math.max(idx - 1, 0));
    }

    /**
     * @return The current Language tags, based on the current device configuration.
     */
    @NonNull
    public static synchronized zzbf zzj() {
        // The cache is read and written inside this synchronized method, so the tag list is built
        // once and later calls return the same object.
        zzbf cachedLanguageTags = zzru.zza;
        if (cachedLanguageTags != null) {
            return cachedLanguageTags;
        }

        // Tags are added in the order of the device configuration's locale list.
        zzbc builder = new zzbc(4);

        LocaleListCompat localeListCompat =
                ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
        for (int i = 0; i < localeListCompat.size(); i++) {
            Locale locale = localeListCompat.get(i);
            String tag = CommonUtils.languageTagFromLocale(locale);
            builder.zza(tag);
        }
        zza = builder.zzd();
        return zza;
    }

    public final void zzc(
            zzrk logEvent, zzms analyticsEventType, String libraryVersion) {
        // The event type is set on the event before its name is read and before the record is
        // attached.
        logEvent.zzb(analyticsEventType);
        String eventName = logEvent.zzd();
        zzoz logRecordBuilder = new zzoz(0);
        logRecordBuilder.zza = zzc;
        logRecordBuilder.zzb = zzd;
        logRecordBuilder.zze = zzj();
        logRecordBuilder.zzh = Boolean.TRUE;
        logRecordBuilder.zzd = eventName;
        logRecordBuilder.zzc = libraryVersion;
        // Uses the background instance-id lookup if it has already finished successfully;
        // otherwise reads the id directly from SharedPrefManager on this thread.
        if (zzh.isSuccessful()) {
            logRecordBuilder.zzf = (String) zzh.getResult();
        } else {
            logRecordBuilder.zzf = zzf.getMlSdkInstanceId();
        }
        logRecordBuilder.zzd(10);
        logRecordBuilder.zzk = zzj;
        // The record must be attached before the event goes to the sink.
        logEvent.zzc(logRecordBuilder);
        zze.zza(logEvent);
    }

    /** Logs the event in the background, tagged with the current library version. */
    public final void zzd(zzrk logEvent, zzms analyticsEventType) {
        // zzk() runs on the caller's thread before the task is queued, so it may do the version
        // lookup there.
        zze(logEvent, analyticsEventType, zzk());
    }

    public final void zze(
            zzrk logEvent, zzms analyticsEventType, String libraryVersion) {
        // Runs zzc on the shared worker executor, so building and sending leave the caller's
        // thread.
        MLTaskExecutor.workerThreadExecutor()
                .execute(() -> zzc(logEvent, analyticsEventType, libraryVersion));
    }

    /**
     * Computes latency statistics over all recorded samples of the event type, logs them per key
     * and then drops the recorded samples.
     */
    public final void zzf(zzms analyticsEventType, com.google.mlkit.vision.pose.internal.zzf modelDetails) {
        // No recorder for this type means no samples were recorded, so there is nothing to log.
        zzbl sampleRecorder = (zzbl) zzl.get(analyticsEventType);
        if (sampleRecorder == null) {
            return;
        }
        // Logs one summary event per key, and each key is treated as zzfz model options.
        for (Object key : sampleRecorder.zzq()) {
            ArrayList samples = new ArrayList(sampleRecorder.zzc(key));
            // Sorting is required because zza picks percentiles by index.
            Collections.sort(samples);
            zzly builder = new zzly(0);
            long sum = 0;
            for (Long num : (ArrayList<Long>) samples) {
                sum += num;
            }
            // The mean uses integer division: samples 3, 4 and 6 sum to 13 and give 4.
            builder.zza(sum / samples.size());
            // Percentile 100 yields the maximum and 0 yields the minimum, because the index is
            // clamped to 0.
            builder.zzc(zza(samples, 100));
            builder.zzf(zza(samples, 75));
            builder.zzd(zza(samples, 50));
            builder.zzb(zza(samples, 25));
            builder.zze(zza(samples, 0));
            zzma latencyStats = builder.zzg();
            zzfz modelOptions = (zzfz) key;
            zzfw metricDetailsBuilder = new zzfw(0);
            metricDetailsBuilder.zza(samples.size());
            metricDetailsBuilder.zza = modelOptions;
            metricDetailsBuilder.zzc = latencyStats;
            zzmt analyticsEventBuilder = new zzmt(0);
            analyticsEventBuilder.zzc = zzmq.TYPE_THICK;
            analyticsEventBuilder.zze = metricDetailsBuilder.zze();
            zze(
                    zzrx.zzf(analyticsEventBuilder), analyticsEventType, zzk());
        }
        // Dropping the samples after logging lets the next period start empty.
        zzl.remove(analyticsEventType);
    }

    /**
     * Records a latency sample for the event type and, at most once every 30 seconds, schedules
     * logging of the collected statistics.
     */
    public final void zzg(
            zzms analyticsEventType,
            Object key,
            long wrappedLatency,
            com.google.mlkit.vision.pose.internal.zzf modelDetails) {
        // The first sample of a type creates its collector.
        if (!zzl.containsKey(analyticsEventType)) {
            zzl.put(analyticsEventType, new zzak());
        }
        final zzbl sampleCollector =
                (zzbl) zzl.get(analyticsEventType);

        // Record sample.
        sampleCollector.zzo(key, wrappedLatency);

        // elapsedRealtime is monotonic, so changes to the wall clock do not affect the gate.
        final long now = SystemClock.elapsedRealtime();
        // Samples are recorded even while the gate is closed, and they accumulate until the next
        // allowed log.
        if (!zzl(analyticsEventType, now, 30L)) {
            return;
        }
        // Keep track of when we logged this event.
        zzk.put(analyticsEventType, now);
        // The timestamp is stored before scheduling, so calls in the next 30 seconds only record
        // samples.
        zzi(analyticsEventType, modelDetails);
    }

    /**
     * Logs the event built by the source at most once per 30 seconds per event type, sharing the
     * zzk timestamps with zzg.
     */
    @WorkerThread
    public final void zzh(
            com.google.mlkit.vision.pose.internal.zzg logEventSource, zzms analyticsEventType) {
        final long now = SystemClock.elapsedRealtime();
        if (!zzl(analyticsEventType, now, 30L)) {
            return;
        }
        // Keep track of when we logged this event.
        zzk.put(analyticsEventType, now);
        zze(logEventSource.zza(), analyticsEventType, zzk());
    }

    public final void zzi(zzms analyticsEventType, com.google.mlkit.vision.pose.internal.zzf modelDetails) {
        // Queues a zzrs task holding this instance, the event type and the model details on the
        // worker executor.
        MLTaskExecutor.workerThreadExecutor()
                .execute(new zzrs(this, analyticsEventType, modelDetails, null));
    }

    @WorkerThread
    public final String zzk() {
        // Prefers the background lookup when it has finished successfully; otherwise asks
        // LibraryVersion directly on this thread.
        if (zzg.isSuccessful()) {
            return (String) zzg.getResult();
        }
        return LibraryVersion.getInstance().getVersion(zzi);
    }

    @WorkerThread
    public final boolean zzl(
            zzms analyticsEventType, long now, long intervalSeconds) {
        // An event type that has never been logged is always allowed.
        if (zzk.get(analyticsEventType) == null) {
            return true;
        }
        // The window is a fixed 30 seconds and must be strictly exceeded: last logged at 10000 and
        // now 40000 gives 30000, so the call is refused, while 40001 is allowed.
        return (now - ((Long) zzk.get(analyticsEventType)))
                > TimeUnit.SECONDS.toMillis(30L);
    }
}
