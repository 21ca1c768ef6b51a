/*
 * Copies files and images between app storage, streams and the shared Pictures gallery, and opens
 * a share sheet for the result. The stream-to-stream copyFile is the core loop, and the File
 * overloads wrap it with streams they open and close themselves. Each gallery function branches on
 * API level. Below Q it writes into the public Pictures directory, runs a media scan and returns a
 * FileProvider URI; from Q on it inserts a MediaStore row and writes through the content resolver.
 * The watermark variant re-encodes the image instead of copying its bytes, and a returned URI can
 * be handed to shareFile.
 */
package com.drasato.stylist.utilities

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.RectF
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.drasato.stylist.R
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Both streams are closed by use even when copying fails. Any exception, including a missing
 * source, is printed and turns into false, and whatever was already written to out stays there.
 */
fun copyFile(from: File, out: File): Boolean {
    try {
        FileInputStream(from).use {
            FileOutputStream(out).use { output ->
                copyFile(it, output)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return false
    }
    return true
}

/**
 * Neither stream is closed here, so the caller owns both. Exceptions from read or write go up to
 * the caller.
 */
fun copyFile(input: InputStream, out: OutputStream) {
    val buffer = ByteArray(8192)
    while (true) {
        val read = input.read(buffer)
        // Reading stops only at end of stream (-1). Each chunk writes exactly the count that was
        // read, so the last partial buffer adds no stale bytes.
        if (read == -1) break
        out.write(buffer, 0, read)
    }
    out.flush()
}

/**
 * Only the input is opened and closed here. The caller keeps ownership of out and must close it.
 */
fun copyFile(from: File, out: OutputStream): Boolean {
    try {
        FileInputStream(from).use {
            copyFile(it, out)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return false
    }
    return true
}

/**
 * FileOutputStream truncates an existing destination. An IOException is printed and swallowed, so
 * the caller cannot tell that the copy failed.
 */
fun copyFileFromAssets(am: AssetManager, assetsFilePath: String, destFile: File) {
    try {
        if (!destFile.exists()) destFile.createNewFile()
        am.open(assetsFilePath).use { input ->
            FileOutputStream(destFile).use { output -> copyFile(input, output) }
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }
}

fun copyFileToGallery(context: Context, inFile: File, outFileName: String): Uri? {
    val relativeLocation = Environment.DIRECTORY_PICTURES + "/Outfits"
    val contentResolver = context.contentResolver
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        val directory = Environment.getExternalStoragePublicDirectory(relativeLocation)
        directory.mkdirs()
        // Below Q, ".jpg" is appended to the name and any file already using that name is
        // overwritten.
        val file = File(directory, "${outFileName}.jpg")
        file.outputStream().use { out -> inFile.inputStream().use { input -> copyFile(input, out) } }
        // The scan makes the file visible to gallery apps. It runs asynchronously with no
        // completion callback.
        MediaScannerConnection.scanFile(
            context.applicationContext,
            arrayOf(file.absolutePath),
            arrayOf("image/jpeg"),
            null
        )
        // The authority must match a FileProvider that covers this public directory, or
        // getUriForFile throws.
        return FileProvider.getUriForFile(context, "com.drasato.stylist.fileprovider", file)
    } else {
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, outFileName)
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation)
        val uri =
            contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        contentResolver.openOutputStream(uri)?.use { out -> inFile.inputStream().use { copyFile(it, out) } }
        return uri
    }
}

fun copyImageAndDrawWatermark(input: InputStream, out: OutputStream, watermark: Bitmap) {
    // decodeStream returns null for undecodable input, which makes the next line throw.
    val imgBM = BitmapFactory.decodeStream(input)
    val imgWidth = imgBM.width
    val imgHeight = imgBM.height
    // The watermark is scaled to 16% of the image width with its aspect ratio kept, sits flush
    // right, and its bottom edge is 10% of the height above the image bottom. For example, a
    // 1000x800 image with a 200x100 watermark gives a 160x80 watermark in the rectangle (840, 640,
    // 1000, 720).
    val watermarkWidth = imgWidth * 0.16f
    val watermarkHeight = (watermarkWidth * watermark.height) / watermark.width
    val watermarkRight = imgWidth.toFloat()
    val watermarkBottom = imgHeight - imgHeight * 0.1f
    val watermarkRect = RectF(
        watermarkRight - watermarkWidth,
        watermarkBottom - watermarkHeight,
        watermarkRight,
        watermarkBottom
    )

    // A fresh mutable bitmap is needed because decodeStream returns an immutable one that a Canvas
    // cannot draw onto.
    val bitmap = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawBitmap(imgBM, 0f, 0f, null)
    canvas.drawBitmap(watermark, null, watermarkRect, null)

    // JPEG at quality 95 drops any alpha. The watermark bitmap is not recycled, so it stays owned
    // by the caller.
    bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)
    canvas.setBitmap(null)
    bitmap.recycle()
    imgBM.recycle()
}

/**
 * renameTo returns false on failure, such as a move across filesystems, and there is no copy
 * fallback.
 */
fun moveFile(from: File, to: File): Boolean {
    return from.renameTo(to)
}

/**
 * Targets the Pictures root, not Outfits. Before Q the file is renamed in place. From Q on, the
 * bytes are copied into MediaStore and the source is deleted. A failed move or copy returns null
 * and keeps the source.
 */
fun moveFileToGallery(context: Context, file: File): Uri? {
    val relativeLocation = Environment.DIRECTORY_PICTURES
    val contentResolver = context.contentResolver
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        val newFile = File(
            Environment.getExternalStoragePublicDirectory(relativeLocation),
            "${file.name}.jpg"
        )
        if (!moveFile(file, newFile)) return null
        MediaScannerConnection.scanFile(
            context.applicationContext,
            arrayOf(newFile.absolutePath),
            arrayOf("image/jpeg"),
            null
        )
        return FileProvider.getUriForFile(context, "com.drasato.stylist.fileprovider", newFile)
    } else {
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation)
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        // use returns copyFile's Boolean, while a null stream yields null. Either failure misses
        // != true and removes the row that was just inserted.
        if (contentResolver.openOutputStream(uri)?.use { out -> copyFile(file, out) } != true) {
            contentResolver.delete(uri, null, null)
            return null
        }
        // The source is deleted only after a successful copy, and delete's result is ignored.
        file.delete()
        return uri
    }
}

/**
 * The Boolean from renameTo is discarded, so the caller cannot detect a failed move.
 */
fun File.moveTo(to: File) {
    this.renameTo(to)
}

/**
 * Branches the same way as copyFileToGallery, but the bytes pass through
 * copyImageAndDrawWatermark, so the stored file is a re-encoded JPEG.
 */
fun copyImageToGalleryWithWatermark(
    context: Context,
    inFile: File,
    outFileName: String,
    watermark: Bitmap
): Uri? {
    val relativeLocation = Environment.DIRECTORY_PICTURES + "/Outfits"
    val contentResolver = context.contentResolver
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        val directory = Environment.getExternalStoragePublicDirectory(relativeLocation)
        directory.mkdirs()
        val file = File(directory, "${outFileName}.jpg")
        file.outputStream().use { out ->
            inFile.inputStream().use {
                copyImageAndDrawWatermark(it, out, watermark)
            }
        }
        MediaScannerConnection.scanFile(
            context.applicationContext,
            arrayOf(file.absolutePath),
            arrayOf("image/jpeg"),
            null
        )
        return FileProvider.getUriForFile(context, "com.drasato.stylist.fileprovider", file)
    } else {
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, outFileName)
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation)
        val uri =
            contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        contentResolver.openOutputStream(uri)
            ?.use { out -> inFile.inputStream().use { copyImageAndDrawWatermark(it, out, watermark) } }
        return uri
    }
}

fun shareFile(context: Context, uri: Uri) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "image/jpeg"
    intent.putExtra(Intent.EXTRA_STREAM, uri)
    // The flag lets the chosen app read the content URI without holding storage permission itself.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_via)))
}
