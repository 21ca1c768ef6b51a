// Stand-in for an ML Kit internal class that no served package holds: not the real library.
package com.google.mlkit.vision.face;

import android.graphics.Rect;

/**
 * Stand-in for ML Kit's detected face (the real face-detection library is not served): one face
 * region found by {@link FaceDetector}, with its bounding box in image pixels.
 */
public final class Face {
    private final Rect boundingBox;

    Face(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }
}
