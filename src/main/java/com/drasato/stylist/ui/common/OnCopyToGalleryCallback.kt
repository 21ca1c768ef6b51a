/*
 * Outcome of a copy to the gallery: one call for success, one for failure.
 */
package com.drasato.stylist.ui.common

interface OnCopyToGalleryCallback {
    fun onCopyToGallerySuccess()
    fun onCopyToGalleryError()
}
