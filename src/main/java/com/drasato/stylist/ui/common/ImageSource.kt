/*
 * Where a picture comes from: the gallery or the camera.
 */
package com.drasato.stylist.ui.common

enum class ImageSource {
    GALLERY,
    CAMERA
}
