/*
 * Lets a screen take a photo from the gallery or the camera, checks that it shows a person, and
 * hands a cached copy to the subclass through onSelectImage. Each permission method asks for
 * access and runs again from its own result callback. A result that comes back within 300 ms of
 * the request shows a no-access alert instead. Both sources end in checkAndProcessImage. It
 * decodes the image with loadSource and writes a size-capped JPEG on a parallel coroutine. It then
 * runs ML Kit face detection and falls back to pose detection when no face is found. On success
 * the JPEG is renamed to the main cache file; otherwise WrongImageFragment shows it, and
 * onNeedSelectNewImage repeats the source recorded in lastImageSource.
 */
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
import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.google.mlkit.vision.pose.PoseDetection
import com.google.mlkit.vision.pose.defaults.PoseDetectorOptions
import com.drasato.stylist.SApplication
import com.drasato.stylist.ui.dialogs.WaitFragment
import com.drasato.stylist.ui.dialogs.WrongImageFragment
import com.drasato.stylist.ui.dialogs.showAnyErrorAlert
import com.drasato.stylist.ui.dialogs.showNoCameraAccessAlert
import com.drasato.stylist.ui.dialogs.showNoGalleryAccessAlert
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Decodes the image downscaled to fit the max texture size and rotated by its EXIF orientation.
fun loadSource(context: Context, uri: Uri, inPreferredConfig: Bitmap.Config = Bitmap.Config.RGB_565): Bitmap? {
    try {
        var orientation = 0
        var input: InputStream? = null

        val boundsOptions: BitmapFactory.Options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }

        // The first pass reads only the image size and decodes no pixels.
        input = context.contentResolver.openInputStream(uri)
        input.use {
            BitmapFactory.decodeStream(it, null, boundsOptions)
        }

        // textureSize is the GPU limit minus 2. For a 4000×3000 photo and a 2048 limit,
        // textureSize is 2046 and the decoder scales by 2046/4000, giving about 2046×1534. With a
        // 4096 limit, 4094 ≥ 4000, so the image is decoded at full size.
        val maxSize = max(boundsOptions.outWidth, boundsOptions.outHeight)
        val textureSize = Utilities.getMaxTextureSize() - 2

        val options = BitmapFactory.Options()

        // With inScaled set, the decoder resizes by inTargetDensity/inDensity, so the longer side
        // comes out as textureSize.
        if (textureSize < maxSize) {
            options.inDensity = maxSize
            options.inTargetDensity = textureSize
            options.inScaled = true
        }

        options.inPreferredConfig = inPreferredConfig
        options.inMutable = true

        // Each pass uses up its stream, so the same uri is opened again to read the EXIF
        // orientation and then a third time to decode.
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

        // rotateBitmap can return the same instance when no rotation is needed. Only a distinct
        // result lets the unrotated bitmap be recycled.
        img?.let {
            val newImage = it.rotateBitmap(orientation)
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

/**
 * Scales both ways, so the shorter side becomes 512. For example, 1024×2048 becomes 512×1024 and
 * 256×400 becomes 512×800. Detection runs on this copy.
 */
private fun scaleBitmap(bitmap: Bitmap): Bitmap {
    val minScaleDim = 512f
    val minImageDim = min(bitmap.width, bitmap.height).toFloat()
    val scaleDim: Float = minScaleDim / minImageDim
    return bitmap.scale((bitmap.width * scaleDim).toInt(), (bitmap.height * scaleDim).toInt())
}

abstract class SelectImageFragment : Fragment(), WrongImageFragment.OnWrongImageDialogListener
{
    // Called with the uri of the accepted image saved in cache
    abstract fun onSelectImage(uri: Uri)

    // Updated when either permission flow starts. It is read back by onNeedSelectNewImage and
    // passed to WrongImageFragment.
    var lastImageSource = ImageSource.GALLERY
        private set

    /////////////////////////////////////////////////////
    // Select image

    private val permissionGalleryResult = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { checkPermissionsAndOpenGallery() }
    private var requestAccessTime = 0L
    // The permission callback calls this method again whatever the outcome. A grant then opens the
    // gallery. A denial starts a new request, and when that request's result comes back within 300
    // ms of it, the alert is shown instead.
    fun checkPermissionsAndOpenGallery() {
        val context = activity ?: return
        lastImageSource = ImageSource.GALLERY
        // On versions above S_V2, media permission replaces storage permission. The notification
        // permission is requested along with it while notifications are off.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            val readPermission = Manifest.permission.READ_MEDIA_IMAGES
            if (ContextCompat.checkSelfPermission(
                    context,
                    readPermission
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Permission granted
                openGallery()
            } else {
                val now = System.currentTimeMillis()
                if (now - requestAccessTime < 300) {
                    showNoGalleryAccessAlert(context)
                } else {
                    val permissions = mutableListOf(readPermission)
                    val notificationManager = NotificationManagerCompat.from(context)
                    if (!notificationManager.areNotificationsEnabled()) {
                        permissions += Manifest.permission.POST_NOTIFICATIONS
                    }
                    requestAccessTime = now
                    permissionGalleryResult.launch(permissions.toTypedArray())
                }
            }
        } else {
            val readPermission = Manifest.permission.READ_EXTERNAL_STORAGE
            if (ContextCompat.checkSelfPermission(
                    context,
                    readPermission
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Permission granted
                openGallery()
            } else {
                val now = System.currentTimeMillis()
                if (now - requestAccessTime < 300) {
                    showNoGalleryAccessAlert(context)
                } else {
                    requestAccessTime = now
                    permissionGalleryResult.launch(arrayOf(readPermission))
                }
            }
        }
    }

    // Picks the first activity that handles ACTION_PICK for images and sets it as the explicit
    // target. If none is found, the intent stays implicit. The result arrives in
    // selectImgFileResult.
    fun openGallery() {
        val selectImgFileIntent = Intent(Intent.ACTION_PICK).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*"))
        }

        val pickIntent = Intent(Intent.ACTION_PICK)
        pickIntent.type = "image/*"
        val flags = PackageManager.MATCH_DEFAULT_ONLY
        val list = requireActivity().packageManager.queryIntentActivities(pickIntent, flags)
        if (list.isNotEmpty()) {
            selectImgFileIntent.component = ComponentName(
                list[0].activityInfo.applicationInfo.packageName,
                list[0].activityInfo.name
            )
        }
        selectImgFileResult.launch(selectImgFileIntent)
    }

    /////////////////////////////////////////////////////
    // Take image

    // Save the url of the latest taken image
    private var latestTmpUri: Uri? = null

    private val permissionCameraResult = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { checkPermissionsAndTakePhoto() }
    private var requestCameraAccessTime = 0L
    // Follows the same 300 ms rule as the gallery flow, with its own timestamp. The notification
    // permission is added only above S_V2.
    fun checkPermissionsAndTakePhoto()
    {
        val context = activity ?: return
        lastImageSource = ImageSource.CAMERA

        val cameraPermission = Manifest.permission.CAMERA
        if (ContextCompat.checkSelfPermission(context, cameraPermission) == PackageManager.PERMISSION_GRANTED) {
            // Permission granted
            takePhoto()
        } else {
            val now = System.currentTimeMillis()
            if (now - requestCameraAccessTime < 300) {
                showNoCameraAccessAlert(context)
            } else {
                val permissions = mutableListOf(cameraPermission)
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    val notificationManager = NotificationManagerCompat.from(context)
                    if (!notificationManager.areNotificationsEnabled()) {
                        permissions += Manifest.permission.POST_NOTIFICATIONS
                    }
                }
                requestCameraAccessTime = now
                permissionCameraResult.launch(permissions.toTypedArray())
            }
        }
    }

    // True means the camera wrote to the file created in takePhoto. latestTmpUri is the file uri
    // of that file, so it can be decoded like a gallery uri.
    private val takeImageResult = registerForActivityResult(ActivityResultContracts.TakePicture()) {
        if (it) {
            latestTmpUri?.let { uri -> checkAndProcessImage(uri) }
        }
    }

    private val faceDetectorOptions = FaceDetectorOptions.Builder().apply {
        setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
        setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
    }.build()
    val poseDetectorOptions = PoseDetectorOptions.Builder()
            .setDetectorMode(PoseDetectorOptions.SINGLE_IMAGE_MODE).build()

    // Only RESULT_OK with a data uri goes on to processing. A cancel does nothing and leaves no
    // wait dialog, since none has been shown yet.
    private val selectImgFileResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val imgUri = it?.data?.data
        if (imgUri != null && it.resultCode == Activity.RESULT_OK) {
            checkAndProcessImage(imgUri)
        }
    }

    fun checkAndProcessImage(imgUri: Uri)
    {
        // The wait dialog is shown on the main thread before the background work starts. It is
        // hidden on success or through onFailOpenImage.
        WaitFragment.show(childFragmentManager)
        lifecycleScope.launch(Dispatchers.IO) {
            val context = SApplication.context()
            // A failed decode switches to the main thread, shows an error, and after that asks
            // again from the same source.
            val origin = loadSource(context, imgUri) ?: run {
                launch(Dispatchers.Main) {
                    onFailOpenImage()
                    requireActivity().showAnyErrorAlert {
                        onNeedSelectNewImage()
                    }
                }
                return@launch
            }

            // Now save the image to main cache
            val saveLatch = CountDownLatch(1)
            // Any old temp file is removed before the save coroutine writes a new one.
            val tmpFile = File(context.cacheDir, "tmp_source_image.jpg")
            if (tmpFile.exists()) {
                tmpFile.delete()
            }
            // The JPEG is written while detection runs. The latch lets the outer coroutine wait
            // for the file before renaming it.
            launch(Dispatchers.IO) {
                val pixelCount = (origin.width * origin.height).toDouble()
                // Caps the saved image at 12,582,912 pixels while keeping its aspect ratio. A
                // 6000×4000 photo gives a scale of about 0.724, so it is saved as 4344×2896. A
                // 4000×3000 photo gives a scale above 1 and is saved as it is.
                val scale = sqrt(12582912.0 / pixelCount)
                val bmp = if (scale < 1.0)
                    Bitmap.createScaledBitmap(origin, (origin.width * scale).toInt(), (origin.height * scale).toInt(), true)
                else origin
                FileOutputStream(tmpFile).use {
                    bmp.compress(Bitmap.CompressFormat.JPEG, 85, it)
                }
                // Only the scaled copy is freed here, because origin is still used for detection
                // and is recycled at the end.
                if (bmp !== origin) {
                    bmp.recycle()
                }
                saveLatch.countDown()
            }

            var isOk = false
            val originScaled = scaleBitmap(origin)
            val inputImage = InputImage.fromBitmap(originScaled, 0)
            val detector = FaceDetection.getClient(faceDetectorOptions)
            val result = detector.process(inputImage)
            var faceCount = 0
            try {
                // Blocks this IO thread for up to 60 seconds. A timeout or failure is caught and
                // leaves faceCount at 0.
                Tasks.await(result, 60, TimeUnit.SECONDS)
                if (result.isSuccessful) {
                    val faces = result.result
                    faceCount = if (!faces.isNullOrEmpty()) {
                        faces.size
                    } else 0
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Exactly one face passes. Two or more faces fail without a pose check. Zero faces
            // lead to pose detection, which passes when any landmark is found.
            isOk = (faceCount == 1)
            if (!isOk) {
                if (faceCount < 1) {
                    // no face detected - try pose detection
                    val detector = PoseDetection.getClient(poseDetectorOptions)
                    val result = detector.process(inputImage)
                    isOk = try {
                        Tasks.await(result, 60, TimeUnit.SECONDS)
                        if (result.isSuccessful) {
                            val pose = result.result
                            pose.allPoseLandmarks.isNotEmpty()
                        } else false
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                }
            }

            // wait for file save
            try {
                saveLatch.await()
            } catch (_: InterruptedException) {}

            val mainFile = File(context.cacheDir, "source_image.jpg")
            // On success the temp file replaces source_image.jpg. On failure it stays in place so
            // WrongImageFragment can show it.
            if (isOk) {
                if (mainFile.exists()) {
                    mainFile.delete()
                }
                tmpFile.renameTo(mainFile)
            }

            // Launched as a child on the main thread, so UI calls happen there. That block reads
            // only files, so the bitmaps can be freed right after it is queued.
            launch(Dispatchers.Main) {
                if (isOk) {
                    WaitFragment.hide(childFragmentManager)
                    onSelectImage(Uri.fromFile(mainFile))
                } else {
                    onFailOpenImage()
                    WrongImageFragment.show(childFragmentManager, Uri.fromFile(tmpFile), lastImageSource)
                }
            }

            origin.recycle()
            originScaled.recycle()
        }
    }

    fun takePhoto()
    {
        val context = SApplication.context()
        // The file lives in the cache directory. The camera gets a FileProvider content uri for
        // it, and latestTmpUri keeps the plain file uri for decoding later.
        val tmpFile = File.createTempFile("tmp_image_file", ".jpg", context.cacheDir).apply {
            createNewFile()
            deleteOnExit()
        }
        latestTmpUri = Uri.fromFile(tmpFile)
        takeImageResult.launch(FileProvider.getUriForFile(context, "com.drasato.stylist.fileprovider", tmpFile))
    }

    ///////////////////////////////////////////

    open fun onFailOpenImage()
    {
        // Runs on the main thread before the error or wrong-image dialog. It is open so that
        // subclasses can react to a rejected image.
        WaitFragment.hide(childFragmentManager, null, 0L)
    }

    // Called from the wrong-image dialog and the error alert, and repeats whichever source was
    // used last.
    override fun onNeedSelectNewImage() {
        if (lastImageSource == ImageSource.GALLERY) {
            checkPermissionsAndOpenGallery()
        } else {
            checkPermissionsAndTakePhoto()
        }
    }
}
