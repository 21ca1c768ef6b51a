// Stand-in for an ML Kit internal class that no served package holds: not the real library.
package com.google.android.gms.internal.mlkit_vision_pose_common;

import android.opengl.GLES20;

/**
 * Stand-in for ML Kit's internal GPU-info reader (the real library is not served): zza() reads
 * the GL vendor, renderer and version strings of the calling thread's current GL context and
 * throws {@link zzd} with the GL error code when there is none. zza (the field) is the first GL
 * name it asks for.
 */
public final class zzg {
    public static final int zza = GLES20.GL_VENDOR;

    public static zzf zza() throws zzd {
        String vendor = GLES20.glGetString(zza);
        if (vendor == null) {
            throw new zzd("No current GL context", GLES20.glGetError());
        }
        return new zzf(vendor, GLES20.glGetString(GLES20.GL_RENDERER),
                GLES20.glGetString(GLES20.GL_VERSION));
    }
}
