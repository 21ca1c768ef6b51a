/*
 * Builds and shows themed alert dialogs for missing gallery or camera access, no connection, a
 * failed save and generic errors. Each is cancelable and is shown as soon as it is built. The
 * permission alerts hand off to launchPermissionSettings, while the connection alert opens the
 * wireless settings screen.
 */
package com.drasato.stylist.ui.dialogs

import android.app.Activity
import android.content.Intent
import android.provider.Settings

import androidx.appcompat.app.AlertDialog

import com.drasato.stylist.R
import com.drasato.stylist.utilities.launchPermissionSettings

/**
 * with makes the activity the receiver, so the builder gets it as its context and the button
 * handler can still pass it on.
 */
fun showNoGalleryAccessAlert(activity: Activity) = with(activity) {
    AlertDialog.Builder(this, R.style.AlertDialogTheme).apply {
        setTitle(R.string.title_alert_no_gallery_access)
        setMessage(R.string.message_alert_no_gallery_access)
        setCancelable(true)
        setPositiveButton(R.string.go_to_settings) { dialog, which ->
            launchPermissionSettings(activity)
        }
    }.show()
}

fun Activity.showNoConnectionAlert() {
    AlertDialog.Builder(this, R.style.AlertDialogTheme).apply {
        setTitle(R.string.title_alert_no_internet_connection)
        setMessage(R.string.message_alert_no_internet_connection)
        setCancelable(true)
        // The OK handler is empty; pressing it only closes the dialog.
        setNegativeButton(R.string.ok) { dialog, which ->
        }
        setPositiveButton(R.string.settings) { dialog, which ->
            startActivity(Intent().apply {
                action = Settings.ACTION_WIRELESS_SETTINGS
                // FLAG_ACTIVITY_NEW_TASK starts the settings screen as a new task.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }
    }.show()
}

fun Activity.showCantSaveImagesAlert() {
    AlertDialog.Builder(this, R.style.AlertDialogTheme).apply {
        setTitle(R.string.title_alert_cant_save)
        // Reuses the no-gallery-access message under a can't-save title.
        setMessage(R.string.message_alert_no_gallery_access)
        setCancelable(true)
        setPositiveButton(R.string.go_to_settings) { dialog, which ->
            launchPermissionSettings(this@showCantSaveImagesAlert)
        }
    }.show()
}

fun showNoCameraAccessAlert(activity: Activity) = with(activity) {
    AlertDialog.Builder(this, R.style.AlertDialogTheme).apply {
        setTitle(R.string.title_alert_no_camera_access)
        setMessage(R.string.message_alert_no_camera_access)
        setCancelable(true)
        setPositiveButton(R.string.go_to_settings) { dialog, which ->
            launchPermissionSettings(activity)
        }
    }.show()
}

fun Activity.showAnyErrorAlert(action: (() -> Unit)? = null) {
    AlertDialog.Builder(this, R.style.AlertDialogTheme).apply {
        setTitle(R.string.title_alert_something_went_wrong)
        setMessage(R.string.message_alert_something_went_wrong)
        setCancelable(true)
        // With a retry action, the dialog gets Cancel and Try again, which runs it. Without one,
        // apply is skipped and the elvis branch adds a Settings button that only closes the
        // dialog.
        action?.apply {
            setNegativeButton(R.string.cancel) { _, _ -> }
            setPositiveButton(R.string.try_again) {_, _ ->
                action()
            }
        } ?: setPositiveButton(R.string.settings) { _, _ -> }
    }.show()
}
