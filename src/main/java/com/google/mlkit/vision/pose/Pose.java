package com.google.mlkit.vision.pose;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_vision_pose_common.zzbc;
import com.google.android.gms.internal.mlkit_vision_pose_common.zzbf;
import com.google.mlkit.vision.mediapipe.pose.PoseHolder;

import java.util.List;

/**
 * A detected pose, holding a list of {@link PoseLandmark}s. Each landmark has a position and an
 * "inFrameLikelihood" score.
 */
public class Pose {
  public final zzbf zza;

  /**
   * The matrix is never read; coordinates are taken as the holder gives them.
   */
  public Pose(@NonNull PoseHolder poseHolder, @Nullable Matrix unused) {
    Preconditions.checkNotNull(poseHolder);
    zzbc builder = new zzbc(4);
    for (PoseHolder.PoseLandmarkHolder poseLandmarkHolder : poseHolder.getPoseLandmarkHolders()) {
      int index = poseLandmarkHolder.getIndex();
      // Indices run 0 to 32; the first index of 33 or more ends the loop, dropping every later
      // holder even if its index is lower.
      if (index < 33) {
        float x = poseLandmarkHolder.getX();
        float y = poseLandmarkHolder.getY();
        PointF point = new PointF(x, y);
        float z = poseLandmarkHolder.getZ();
        com.google.mlkit.vision.common.PointF3D point3D =
            com.google.mlkit.vision.common.PointF3D.from(point.x, point.y, z);
        float likelihood = poseLandmarkHolder.getInFrameLikelihood();
        builder.zza(new PoseLandmark(index, point3D, likelihood));
      } else {
        // Only landmark indices below 33 are kept; stop at the first one beyond.
        break;
      }
    }
    zza = builder.zzd();
  }

  /** Returns the list of all pose landmarks. */
  @NonNull
  public List<PoseLandmark> getAllPoseLandmarks() {
    return zza;
  }

  /**
   * Returns the {@link PoseLandmark} at the provided {@code @LandmarkType}, or {@code null} if no
   * landmarks were detected.
   */
  @Nullable
  public PoseLandmark getPoseLandmark(@PoseLandmark.LandmarkType int type) {
    // Reads by list position, so this matches the landmark type only when holders arrived in index
    // order; a list shorter than type throws IndexOutOfBoundsException.
    return zza.isEmpty() ? null : (PoseLandmark) zza.get(type);
  }
}
