package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for ML Kit's internal installation-id config holder (the real library is not served):
 * the bundled zzqz builds its client with zza. No key is made here: the API key is empty and
 * the bundled zzqy puts its own placeholders in for the project.
 */
public final class zzrg {
    public static final zzqy zza = new zzqy("", "", "");
}
