// Stand-in for ML Kit face detection (com.google.mlkit:face-detection): not the real library.
package com.google.mlkit.vision.face;

/**
 * Stand-in for ML Kit's detected face (the real face-detection library is not served): one face
 * region found by {@link FaceDetector}.
 */
public final class Face {
}
