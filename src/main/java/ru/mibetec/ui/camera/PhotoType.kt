package ru.mibetec.ui.camera

import ru.mibetec.base.model.country.Country
import ru.mibetec.model.courier.local.models.Photo

/**
 * The kinds of photo the camera screens take. None has a hint or a mask. Order photos may use
 * either camera; profile photos start on the camera that suits them, and only OTHER, whose
 * camera is locked to the back one, may be picked from the gallery instead.
 */
enum class PhotoType(
    override val preferredCamera: CameraType? = null,
    override val isCameraLockedToPreferred: Boolean = false,
    override val isGalleryAllowed: Boolean = false,
) : PhotoTypeContract {
    CHECKIN,
    COD,
    BACKPAYMENT,
    FAIL_DELIVERY_PROOF,
    ADD_CONTRACT_POINT,
    FACE(preferredCamera = CameraType.SELFIE),
    SELFIE(preferredCamera = CameraType.SELFIE),
    OTHER(preferredCamera = CameraType.BACK, isCameraLockedToPreferred = true, isGalleryAllowed = true);

    override val previewHint: Int get() = 0

    override val confirmationHint: Int get() = 0

    override val previewMaskBackground: Int get() = 0

    override val previewMaskForeground: Int get() = 0

    override val maskPaddingSidePercent: Int get() = 0

    override val maskPaddingTopPercent: Int get() = 0

    companion object {
        /**
         * The camera type of a profile photo in the courier's country: the portrait is FACE, the
         * selfie is SELFIE where the country takes one (IN, BR, TR, MX), anything else OTHER.
         */
        fun of(photoType: Photo.Type, country: Country?): PhotoType = when {
            photoType == Photo.Type.FACE -> FACE
            photoType == Photo.Type.SELFIE &&
                (country == Country.IN || country == Country.BR || country == Country.TR || country == Country.MX) -> SELFIE
            else -> OTHER
        }
    }
}
