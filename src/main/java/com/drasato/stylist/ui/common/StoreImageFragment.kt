/*
 * Copies a list of image files into the device gallery once the storage or media permission for
 * the running Android version is granted. Each permission result runs checkPermissionsAndCopyFiles
 * again with the files kept in tmpFiles. The copy runs on the IO dispatcher. Premium users get
 * plain copies and all others get a watermark on each image. Afterwards the subclass's success
 * callback runs, and a review prompt may appear once.
 */
package com.drasato.stylist.ui.common

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.drasato.stylist.R
import com.drasato.stylist.SApplication
import com.drasato.stylist.billing.BillingManager
import com.drasato.stylist.ui.dialogs.showCantSaveImagesAlert
import com.drasato.stylist.utilities.PrefUtils
import com.drasato.stylist.utilities.ReviewHelper
import com.drasato.stylist.utilities.copyFileToGallery
import com.drasato.stylist.utilities.copyImageToGalleryWithWatermark
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class StoreImageFragment : Fragment(), OnCopyToGalleryCallback {

    fun checkPermissionsAndCopyFiles(files: List<File>) {
        val activity = activity ?: return
        // API 33 and up needs READ_MEDIA_IMAGES, below API 29 needs WRITE_EXTERNAL_STORAGE, and
        // the versions in between need READ_EXTERNAL_STORAGE.
        val permission = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> Manifest.permission.READ_MEDIA_IMAGES
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> Manifest.permission.WRITE_EXTERNAL_STORAGE
            else -> Manifest.permission.READ_EXTERNAL_STORAGE
        }

        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            copyFilesToGallery(files)
        } else {
            val time = System.currentTimeMillis()
            // A result this fast means the system denied without asking the user.
            if ((time - requestAccessTime) < 300) {
                onCopyToGalleryError()
                activity.showCantSaveImagesAlert()
            } else {
                // The files are kept for the result callback, which repeats this check with them
                // unless the user denied in the prompt.
                tmpFiles = files
                requestAccessTime = time
                permissionWriteResult.launch(permission)
            }
        }
    }

    /**
     * Registered as the fragment is built, since the Activity Result API requires registration
     * before the fragment is created.
     */
    private val permissionWriteResult: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            // A denial slower than the system's own came from the user, so the save ends there.
            if (granted || (System.currentTimeMillis() - requestAccessTime) < 300) {
                checkPermissionsAndCopyFiles(tmpFiles)
            } else {
                onCopyToGalleryError()
            }
        }

    /**
     * Starts at 0, so the first request is never taken for a system denial.
     */
    private var requestAccessTime = 0L
    /**
     * Holds the files only between a permission request and its result.
     */
    private var tmpFiles = emptyList<File>()

    /**
     * Each name joins the current date and time in yyyyMMdd_HHmmss form with a 1-based index, as
     * in Outfit_yyyyMMdd_HHmmss_2.jpg for the second file. Files copied within the same second
     * therefore still get different names.
     */
    private fun copyFilesToGallery(files: List<File>) {
        lifecycleScope.launch(Dispatchers.IO) {
            val app = SApplication.context()
            val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)

            if (BillingManager.isPremium) {
                files.forEachIndexed { index, file ->
                    val filename = "Outfit_" + dateFormat.format(Date()) + "_" + (index + 1) + ".jpg"
                    copyFileToGallery(app, file, filename)
                }
            } else {
                // The watermark is decoded once for the whole batch and freed after the last file.
                val watermark = BitmapFactory.decodeResource(app.resources, R.drawable.watermark)

                files.forEachIndexed { index, file ->
                    val filename = "Outfit_" + dateFormat.format(Date()) + "_" + (index + 1) + ".jpg"
                    copyImageToGalleryWithWatermark(app, file, filename, watermark)
                }

                watermark.recycle()
            }

            // The success callback and the review prompt run on the main thread after all files
            // are copied.
            launch(Dispatchers.Main) {

                onCopyToGallerySuccess()

                val activity = requireActivity()
                // The review prompt is skipped in the first session and is marked as shown, so it
                // appears at most once.
                if (!PrefUtils.isFirstSession(activity) && !PrefUtils.isReviewShown(activity)) {
                    ReviewHelper.showAlert(activity)
                    PrefUtils.setReviewShown(activity)
                }
            }
        }
    }
}
