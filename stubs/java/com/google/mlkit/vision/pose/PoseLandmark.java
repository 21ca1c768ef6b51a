// Stand-in for ML Kit pose detection (com.google.mlkit:pose-detection): not the real library.
package com.google.mlkit.vision.pose;

import com.google.mlkit.vision.common.PointF3D;

/**
 * Stand-in for ML Kit's pose landmark (the real pose-detection library is not served): one of the
 * 33 body points the bundled Pose creates. It keeps nothing, as nothing reads a landmark.
 */
public final class PoseLandmark {
    /** Marks an int that is a landmark type (0 to 32). */
    public @interface LandmarkType {}

    /**
     * The arguments are dropped, unlike ML Kit, whose landmark returns them.
     */
    public PoseLandmark(@LandmarkType int landmarkType, PointF3D position, float inFrameLikelihood) {
    }
}
