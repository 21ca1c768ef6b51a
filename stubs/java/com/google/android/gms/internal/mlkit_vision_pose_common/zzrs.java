package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for ML Kit's internal deferred stats logging task (the real library is not served):
 * the bundled zzru.zzi runs it on a worker thread; it calls zzru.zzf for the event type.
 */
public final class zzrs implements Runnable {
    private final zzru logger;
    private final zzms eventType;
    private final com.google.mlkit.vision.pose.internal.zzf modelDetails;

    public zzrs(zzru logger, zzms eventType,
            com.google.mlkit.vision.pose.internal.zzf modelDetails, Object unused) {
        this.logger = logger;
        this.eventType = eventType;
        this.modelDetails = modelDetails;
    }

    @Override
    public final void run() {
        logger.zzf(eventType, modelDetails);
    }
}
