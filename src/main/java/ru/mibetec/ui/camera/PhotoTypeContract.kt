package ru.mibetec.ui.camera

import java.io.Serializable

/**
 * What the camera screens need to know about the photo being taken: the hints shown before and
 * after the shot, the mask drawn over the preview, the camera to start with and whether the
 * gallery may be used instead. Hint and mask resource id 0 means none.
 */
interface PhotoTypeContract : Serializable {

    val previewHint: Int

    val confirmationHint: Int

    val isGalleryAllowed: Boolean

    val previewMaskBackground: Int

    val previewMaskForeground: Int

    val maskPaddingSidePercent: Int

    val maskPaddingTopPercent: Int

    val preferredCamera: CameraType?

    val isCameraLockedToPreferred: Boolean

    /**
     * A foreground of 0 means no mask; the background is not consulted.
     */
    val isMaskEnabled: Boolean
        get() = previewMaskForeground != 0
}
