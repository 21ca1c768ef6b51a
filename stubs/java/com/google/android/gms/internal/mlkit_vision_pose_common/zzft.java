package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Stand-in for ML Kit's internal inference stats (the real library is not served): what a
 * {@link zzfw} builds and the bundled encoder zzgw names; nothing reads its values, so it
 * keeps none.
 */
public final class zzft {
}
