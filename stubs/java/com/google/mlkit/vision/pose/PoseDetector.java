// Stand-in for ML Kit pose detection (com.google.mlkit:pose-detection): not the real library.
package com.google.mlkit.vision.pose;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.mediapipe.pose.PoseHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for ML Kit's pose detector (the real pose-detection library is not served; it runs a
 * neural model). process() answers on a background thread from the image itself, by this rule:
 * <ol>
 *   <li>The bitmap is reduced to a grid of at most 96 cells on its longer side, each cell the mean
 *       colour of its pixels.
 *   <li>The background colour is the mean of the grid's outer ring of cells; a cell is foreground
 *       when |dR|+|dG|+|dB| from it exceeds 90.
 *   <li>The largest 4-connected foreground region is a person when it covers at least 4% of the
 *       cells, its bounding box is at least 40% of the grid's height, and the box is at least as
 *       tall as it is wide.
 *   <li>For a person, the 33 landmarks (ML Kit's order: nose, eyes, ears, mouth, shoulders,
 *       elbows, wrists, hands, hips, knees, ankles, heels, feet) are placed at fixed heights of
 *       the region's box, across the region's extent on that row, in image pixels; likelihood 1
 *       where the point falls on the region, else 0.5. Otherwise the pose has no landmarks.
 * </ol>
 * So a person-shaped figure on a plain, contrasting background gives a pose, and a plain image or
 * one whose largest contrasting shape is wide and low gives an empty pose. The Pose is built
 * through the bundled {@link Pose} from a {@link PoseHolder}.
 */
public final class PoseDetector {
    private static final int GRID = 96;
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "pose-detector");
        thread.setDaemon(true);
        return thread;
    });
    // Height in the person's box (0 top, 1 bottom) and side (-1 image left .. 1 image right, as a
    // share of the half-width of the region on that row) of each landmark; the person's left side
    // is on the image's right.
    private static final float[] HEIGHT = {
        0.06f, 0.05f, 0.05f, 0.05f, 0.05f, 0.05f, 0.05f, 0.06f, 0.06f, 0.09f, 0.09f,
        0.2f, 0.2f, 0.35f, 0.35f, 0.5f, 0.5f, 0.53f, 0.53f, 0.54f, 0.54f, 0.52f, 0.52f,
        0.55f, 0.55f, 0.75f, 0.75f, 0.93f, 0.93f, 0.96f, 0.96f, 0.99f, 0.99f};
    private static final float[] SIDE = {
        0f, 0.1f, 0.2f, 0.3f, -0.1f, -0.2f, -0.3f, 0.6f, -0.6f, 0.15f, -0.15f,
        0.8f, -0.8f, 0.9f, -0.9f, 0.9f, -0.9f, 0.95f, -0.95f, 0.9f, -0.9f, 0.85f, -0.85f,
        0.45f, -0.45f, 0.4f, -0.4f, 0.4f, -0.4f, 0.35f, -0.35f, 0.5f, -0.5f};

    @NonNull
    public Task<Pose> process(@NonNull InputImage image) {
        Bitmap bitmap = image.getBitmapInternal();
        // The image's rotation is not read, and each call stands alone, unlike ML Kit, which
        // detects on the upright image and in stream mode follows the person across frames.
        return Tasks.call(EXECUTOR, () -> new Pose(new PoseHolder(detect(bitmap)), null));
    }

    private static List<PoseHolder.PoseLandmarkHolder> detect(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cell = Math.max(1, (Math.max(width, height) + GRID - 1) / GRID);
        int gw = (width + cell - 1) / cell;
        int gh = (height + cell - 1) / cell;
        long[] sums = new long[gw * gh * 4];
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                int i = ((y / cell) * gw + x / cell) * 4;
                sums[i] += Color.red(row[x]);
                sums[i + 1] += Color.green(row[x]);
                sums[i + 2] += Color.blue(row[x]);
                sums[i + 3]++;
            }
        }
        int[][] rgb = new int[gw * gh][3];
        long[] border = new long[4];
        for (int i = 0; i < gw * gh; i++) {
            for (int c = 0; c < 3; c++) {
                rgb[i][c] = (int) (sums[i * 4 + c] / sums[i * 4 + 3]);
            }
            int gx = i % gw;
            int gy = i / gw;
            if (gx == 0 || gy == 0 || gx == gw - 1 || gy == gh - 1) {
                for (int c = 0; c < 3; c++) {
                    border[c] += rgb[i][c];
                }
                border[3]++;
            }
        }
        boolean[] foreground = new boolean[gw * gh];
        for (int i = 0; i < gw * gh; i++) {
            int diff = 0;
            for (int c = 0; c < 3; c++) {
                diff += Math.abs(rgb[i][c] - (int) (border[c] / border[3]));
            }
            foreground[i] = diff > 90;
        }

        // Largest 4-connected foreground region.
        int[] label = new int[gw * gh];
        int[] stack = new int[gw * gh];
        int best = 0;
        int bestArea = 0;
        int next = 0;
        for (int start = 0; start < gw * gh; start++) {
            if (!foreground[start] || label[start] != 0) {
                continue;
            }
            next++;
            int area = 0;
            int top = 0;
            stack[top++] = start;
            label[start] = next;
            while (top > 0) {
                int i = stack[--top];
                area++;
                int gx = i % gw;
                int[] around = {gx > 0 ? i - 1 : -1, gx < gw - 1 ? i + 1 : -1, i - gw, i + gw};
                for (int n : around) {
                    if (n >= 0 && n < gw * gh && foreground[n] && label[n] == 0) {
                        label[n] = next;
                        stack[top++] = n;
                    }
                }
            }
            if (area > bestArea) {
                bestArea = area;
                best = next;
            }
        }
        List<PoseHolder.PoseLandmarkHolder> landmarks = new ArrayList<>();
        if (best == 0) {
            return landmarks;
        }
        int[] rowMin = new int[gh];
        int[] rowMax = new int[gh];
        int minX = gw;
        int maxX = -1;
        int minY = gh;
        int maxY = -1;
        for (int gy = 0; gy < gh; gy++) {
            rowMin[gy] = -1;
            for (int gx = 0; gx < gw; gx++) {
                if (label[gy * gw + gx] == best) {
                    if (rowMin[gy] < 0) {
                        rowMin[gy] = gx;
                    }
                    rowMax[gy] = gx;
                    minX = Math.min(minX, gx);
                    maxX = Math.max(maxX, gx);
                    minY = Math.min(minY, gy);
                    maxY = gy;
                }
            }
        }
        int boxW = maxX - minX + 1;
        int boxH = maxY - minY + 1;
        if (bestArea * 100 < gw * gh * 4 || boxH * 10 < gh * 4 || boxH < boxW) {
            return landmarks;
        }
        for (int index = 0; index < 33; index++) {
            // Each joint is put at a fixed share of the region's box rather than found in the
            // image as ML Kit does; e.g. box rows 10 to 69 (boxH 60) place the nose (0.06) on row
            // 10 + round(0.06 * 59) = 14, midway across the region on that row.
            int gy = minY + Math.round(HEIGHT[index] * (boxH - 1));
            float left = rowMin[gy] < 0 ? minX : rowMin[gy];
            float right = rowMin[gy] < 0 ? maxX : rowMax[gy];
            float gx = (left + right) / 2f + SIDE[index] * (right - left) / 2f;
            boolean onRegion = label[gy * gw + Math.round(gx)] == best;
            // z is always 0 and the likelihood only 1 or 0.5, unlike ML Kit, which gives each
            // landmark a depth and a model-estimated likelihood.
            landmarks.add(new PoseHolder.PoseLandmarkHolder(index,
                    Math.min(width, (gx + 0.5f) * cell), Math.min(height, (gy + 0.5f) * cell), 0f,
                    onRegion ? 1f : 0.5f));
        }
        return landmarks;
    }
}
