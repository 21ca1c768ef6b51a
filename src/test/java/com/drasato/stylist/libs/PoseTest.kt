package com.drasato.stylist.libs

import android.graphics.Bitmap
import android.graphics.Color
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.pose.Pose
import com.google.mlkit.vision.pose.PoseDetection
import com.google.mlkit.vision.pose.defaults.PoseDetectorOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** The first commit's Pose as the image check reads it: landmarks for a figure, none without. */
@RunWith(RobolectricTestRunner::class)
class PoseTest {
    private fun image(withFigure: Boolean): Bitmap {
        val w = 60
        val bmp = Bitmap.createBitmap(w, 120, Bitmap.Config.ARGB_8888)
        bmp.eraseColor(Color.rgb(220, 220, 220))
        if (withFigure) {
            // head, body, two legs
            for ((x0, y0, x1, y1) in listOf(listOf(24, 8, 36, 20), listOf(18, 20, 42, 60), listOf(20, 60, 28, 112), listOf(32, 60, 40, 112))) {
                for (y in y0 until y1) bmp.setPixels(IntArray(x1 - x0) { Color.rgb(30, 40, 120) }, 0, w, x0, y, x1 - x0, 1)
            }
        }
        return bmp
    }

    // As SelectImageFragment: single image mode, awaited off the main thread.
    private fun detect(bmp: Bitmap): Pose {
        val options = PoseDetectorOptions.Builder().setDetectorMode(PoseDetectorOptions.SINGLE_IMAGE_MODE).build()
        val task = PoseDetection.getClient(options).process(InputImage.fromBitmap(bmp, 0))
        return Executors.newSingleThreadExecutor().submit(Callable { Tasks.await(task, 10, TimeUnit.SECONDS) }).get()
    }

    @Test
    fun figureGivesAllLandmarksAndPlainImageNone() {
        // Android initialises ML Kit through the manifest's provider; Robolectric starts none.
        MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication())
        val pose = detect(image(true))
        assertEquals(33, pose.allPoseLandmarks.size)
        assertNotNull(pose.getPoseLandmark(0))

        val empty = detect(image(false))
        assertTrue(empty.allPoseLandmarks.isEmpty())
        assertNull(empty.getPoseLandmark(0))
    }
}
