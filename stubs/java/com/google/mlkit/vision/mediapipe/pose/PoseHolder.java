// Stand-in for ML Kit pose detection (com.google.mlkit:pose-detection): not the real library.
package com.google.mlkit.vision.mediapipe.pose;

import java.util.List;

/**
 * Stand-in for ML Kit's MediaPipe pose result holder (the real library is not served): the
 * landmark holders (index, x, y, z, in-frame likelihood) that the bundled
 * com.google.mlkit.vision.pose.Pose is built from.
 */
public final class PoseHolder {
    private final List<PoseLandmarkHolder> poseLandmarkHolders;

    public PoseHolder(List<PoseLandmarkHolder> poseLandmarkHolders) {
        this.poseLandmarkHolders = poseLandmarkHolders;
    }

    public List<PoseLandmarkHolder> getPoseLandmarkHolders() {
        return poseLandmarkHolders;
    }

    /** One landmark of a pose result. */
    public static final class PoseLandmarkHolder {
        private final int index;
        private final float x;
        private final float y;
        private final float z;
        private final float inFrameLikelihood;

        public PoseLandmarkHolder(int index, float x, float y, float z, float inFrameLikelihood) {
            this.index = index;
            this.x = x;
            this.y = y;
            this.z = z;
            this.inFrameLikelihood = inFrameLikelihood;
        }

        public int getIndex() {
            return index;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public float getZ() {
            return z;
        }

        public float getInFrameLikelihood() {
            return inFrameLikelihood;
        }
    }
}
