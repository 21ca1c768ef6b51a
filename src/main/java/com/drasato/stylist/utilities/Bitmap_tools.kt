/*
 * Applies an EXIF orientation value to a bitmap by building a Matrix of rotations and mirror flips
 * and drawing a transformed copy.
 */
package com.drasato.stylist.utilities

import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface

fun Bitmap.rotateBitmap(orientation: Int): Bitmap? {
    val bitmap = this
    val matrix = Matrix()
    when (orientation) {
        // Normal and unrecognised orientations return the receiver unchanged.
        ExifInterface.ORIENTATION_NORMAL -> return bitmap
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1F, 1F)
        ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180F)
        ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
            matrix.setRotate(180F)
            // postScale mirrors after the rotation, so 180° plus a horizontal mirror nets a
            // vertical flip.
            matrix.postScale(-1F, 1F)
        }
        ExifInterface.ORIENTATION_TRANSPOSE -> {
            matrix.setRotate(90F)
            matrix.postScale(-1F, 1F)
        }
        ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90F)
        ExifInterface.ORIENTATION_TRANSVERSE -> {
            matrix.setRotate(-90F)
            matrix.postScale(-1F, 1F)
        }
        ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90F)
        else -> return bitmap
    }
    var rotated: Bitmap? = null
    try {
        // The filter flag smooths the resampled pixels.
        rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        // createBitmap can return the source itself, so the receiver is recycled only when a new
        // bitmap was made.
        if (bitmap !== rotated) {
            bitmap.recycle()
        }
    } catch (e: OutOfMemoryError) {
        // On OutOfMemoryError the function returns null and leaves the source bitmap unrecycled.
        e.printStackTrace()
    }
    return rotated
}
