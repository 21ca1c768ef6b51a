package com.drasato.stylist.ui.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.graphics.scale
import androidx.exifinterface.media.ExifInterface
import com.drasato.stylist.utilities.Utilities
import com.drasato.stylist.utilities.rotateBitmap
import java.io.FileNotFoundException
import java.io.InputStream
import kotlin.math.max
import kotlin.math.min

// Decodes the image downscaled to fit the max texture size and rotated by its EXIF orientation.
fun loadSource(context: Context, uri: Uri, inPreferredConfig: Bitmap.Config = Bitmap.Config.RGB_565): Bitmap? {
    try {
        var orientation = 0
        var input: InputStream? = null

        val boundsOptions: BitmapFactory.Options = BitmapFactory.Options().apply {
            // This pass reads only the dimensions and allocates no pixels.
            inJustDecodeBounds = true
        }

        input = context.contentResolver.openInputStream(uri)
        input.use {
            BitmapFactory.decodeStream(it, null, boundsOptions)
        }

        val maxSize = max(boundsOptions.outWidth, boundsOptions.outHeight)
        // Example: a max texture size of 4096 gives 4094. A 6000×4000 image then decodes with
        // inDensity 6000 and inTargetDensity 4094, about 4094×2729.
        val textureSize = Utilities.getMaxTextureSize() - 2

        val options = BitmapFactory.Options()

        if (textureSize < maxSize) {
            options.inDensity = maxSize
            options.inTargetDensity = textureSize
            options.inScaled = true
        }

        options.inPreferredConfig = inPreferredConfig
        options.inMutable = true

        // Each pass reopens the uri because the previous read consumed its stream.
        input = context.contentResolver.openInputStream(uri)
        input?.use {
            val exif = ExifInterface(it, ExifInterface.STREAM_TYPE_FULL_IMAGE_DATA)
            orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED
            )
        }

        input = context.contentResolver.openInputStream(uri)
        val img = input.use {
            BitmapFactory.decodeStream(it, null, options)
        }

        img?.let {
            val newImage = it.rotateBitmap(orientation)
            // The source is recycled only when rotateBitmap returned a different bitmap.
            if (it != newImage) {
                it.recycle()
            }
            return newImage
        }

        return null
    } catch (e: FileNotFoundException) {
        return null
    }
}

private fun scaleBitmap(bitmap: Bitmap): Bitmap {
    val minScaleDim = 512f
    val minImageDim = min(bitmap.width, bitmap.height).toFloat()
    // The shorter side becomes 512, scaling up or down. Example: 1000×2000 gives 0.512, so
    // 512×1024.
    val scaleDim: Float = minScaleDim / minImageDim
    return bitmap.scale((bitmap.width * scaleDim).toInt(), (bitmap.height * scaleDim).toInt())
}
