// Stand-in for ML Kit face detection (com.google.mlkit:face-detection): not the real library.
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for ML Kit's face detector (the real face-detection library is not served; it runs a
 * neural model). process() answers on a background thread from the image itself, by this rule:
 * <ol>
 *   <li>The bitmap is reduced to a grid of at most 96 cells on its longer side, each cell the mean
 *       colour of its pixels.
 *   <li>A cell is skin-toned when R &gt; 95, G &gt; 40, B &gt; 20, R &gt; G, R &gt; B,
 *       R - G &gt; 15 and max(R,G,B) - min(R,G,B) &gt; 15 (e.g. RGB 224,172,140 is, white, grey,
 *       blue and green are not).
 *   <li>Each 4-connected region of skin-toned cells is one face when it covers at least 0.2% of
 *       the cells (and at least 4), its bounding box is 0.5 to 1.6 times as wide as tall, and it
 *       fills at least 45% of that box: a roughly round or oval patch. Long thin patches (bare
 *       arms) and tiny specks are not faces.
 * </ol>
 * So one skin-toned oval head gives one face, none gives none, two separate heads give two.
 */
public final class FaceDetector {
    private static final int GRID = 96;
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "face-detector");
        thread.setDaemon(true);
        return thread;
    });

    @NonNull
    public Task<List<Face>> process(@NonNull InputImage image) {
        // The image's rotation is not read here, unlike ML Kit, which detects on the image turned
        // upright by its rotation degrees.
        Bitmap bitmap = image.getBitmapInternal();
        return Tasks.call(EXECUTOR, () -> detect(bitmap));
    }

    private static List<Face> detect(Bitmap bitmap) {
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
        boolean[] skin = new boolean[gw * gh];
        for (int i = 0; i < gw * gh; i++) {
            long n = sums[i * 4 + 3];
            int r = (int) (sums[i * 4] / n);
            int g = (int) (sums[i * 4 + 1] / n);
            int b = (int) (sums[i * 4 + 2] / n);
            int spread = Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b));
            skin[i] = r > 95 && g > 40 && b > 20 && r > g && r > b && r - g > 15 && spread > 15;
        }

        List<Face> faces = new ArrayList<>();
        boolean[] seen = new boolean[gw * gh];
        int[] stack = new int[gw * gh];
        for (int start = 0; start < gw * gh; start++) {
            if (!skin[start] || seen[start]) {
                continue;
            }
            int area = 0;
            int minX = gw;
            int maxX = -1;
            int minY = gh;
            int maxY = -1;
            int top = 0;
            stack[top++] = start;
            seen[start] = true;
            while (top > 0) {
                int i = stack[--top];
                int gx = i % gw;
                int gy = i / gw;
                area++;
                minX = Math.min(minX, gx);
                maxX = Math.max(maxX, gx);
                minY = Math.min(minY, gy);
                maxY = Math.max(maxY, gy);
                int[] around = {gx > 0 ? i - 1 : -1, gx < gw - 1 ? i + 1 : -1, i - gw, i + gw};
                for (int n : around) {
                    if (n >= 0 && n < gw * gh && skin[n] && !seen[n]) {
                        seen[n] = true;
                        stack[top++] = n;
                    }
                }
            }
            int boxW = maxX - minX + 1;
            int boxH = maxY - minY + 1;
            if (area >= 4 && area * 500 >= gw * gh && boxW * 10 >= boxH * 5
                    && boxW * 10 <= boxH * 16 && area * 100 >= boxW * boxH * 45) {
                // Each face found is an empty Face with no bounding box, landmarks or contours,
                // unlike ML Kit, whose Face reports where the face is and its features.
                faces.add(new Face());
            }
        }
        return faces;
    }
}
