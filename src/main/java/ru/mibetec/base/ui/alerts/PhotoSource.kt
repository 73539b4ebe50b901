package ru.mibetec.base.ui.alerts

/**
 * Where a photo is taken from (showPhotoSourceChoice lists them in this order).
 */
enum class PhotoSource {
    CAMERA,
    GALLERY
}
