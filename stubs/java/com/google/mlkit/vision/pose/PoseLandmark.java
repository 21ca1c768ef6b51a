// Stand-in for an ML Kit internal class that no served package holds: not the real library.
package com.google.mlkit.vision.pose;

import com.google.mlkit.vision.common.PointF3D;

/**
 * Stand-in for ML Kit's pose landmark (the real pose-detection library is not served): the
 * landmark type (0 to 32, the index order of ML Kit's 33 body points), its position in image
 * pixels and its in-frame likelihood, as the first-commit Pose creates it.
 */
public final class PoseLandmark {
    /** Marks an int that is a landmark type (0 to 32). */
    public @interface LandmarkType {}

    private final int landmarkType;
    private final PointF3D position;
    private final float inFrameLikelihood;

    public PoseLandmark(@LandmarkType int landmarkType, PointF3D position, float inFrameLikelihood) {
        this.landmarkType = landmarkType;
        this.position = position;
        this.inFrameLikelihood = inFrameLikelihood;
    }
}
