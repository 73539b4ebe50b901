/*
 * Lists every kind of photo the camera screen can take, and each kind carries the settings that
 * screen needs. These are a hint string, background and foreground mask drawables, mask padding in
 * percent, and the camera to prefer or require. CameraMaskView reads the drawables and paddings
 * through PhotoTypeContract when its photoType is set. A resource id of 0 means none is given, so
 * entries with no arguments have no hint, no mask, zero padding, no preferred camera and free
 * camera choice. The identity documents mostly share one pattern: 6% padding and a back camera
 * they are locked to.
 */
package com.zenberel.delivery.ui.camera

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import `in`.wefast.R

/**
 * Every constructor parameter has a default, so an entry names only what differs. The properties
 * override PhotoTypeContract, which lets callers read them without depending on this enum.
 */
enum class PhotoType(
    @StringRes override val hint: Int = 0,
    @DrawableRes override val previewMaskBackground: Int = 0,
    @DrawableRes override val previewMaskForeground: Int = 0,
    /**
     * What horizontal indent from the long edges of the screen + camera preview should the mask be centered with,
     * specified in percents of the view width.
     */
    override val maskPaddingSidePercent: Int = 0,
    /**
     * What vertical indent from the short edges (top and bottom) of the screen + camera preview should the mask be centered with,
     * specified in percents of the view height.
     */
    override val maskPaddingTopPercent: Int = 0,
    /**
     * Any preferred front/back camera, what will be the camera of choice for this photo type.
     * Useful for selfie photos, when we require the front camera.
     */
    override val preferredCamera: CameraType? = null,
    /**
     *  If true, we, as the courier, then can't choose the camera we use, and should follow [preferredCamera] instead.
     */
    override val isCameraLockedToPreferred: Boolean = false
) : PhotoTypeContract {
    /**
     * Plain photo types that take every default: no hint, no mask drawables, zero padding and no
     * preferred camera.
     */
    CHECKIN,
    COD,
    BACKPAYMENT,
    /**
     * Uses 15% padding instead of the documents' 6%, so its mask fills less of the view; on a 1080
     * px wide view each side gets 162 px. It prefers CameraType.SELFIE without locking to it, so
     * the camera choice stays open.
     */
    FACE(
        hint = 0,
        previewMaskBackground = R.drawable.ic_camera_selfie_mask_background,
        previewMaskForeground = R.drawable.ic_camera_selfie_mask_foreground,
        maskPaddingSidePercent = 15,
        maskPaddingTopPercent = 15,
        preferredCamera = CameraType.SELFIE,
        isCameraLockedToPreferred = false
    ),
    /**
     * Prefers CameraType.SELFIE like FACE, but has no mask drawables and no padding.
     */
    SELFIE(
        preferredCamera = CameraType.SELFIE
    ),

    /**
     * Both Aadhaar sides and the PAN card share one background drawable and differ only in their
     * foreground.
     */
    INDIA_AADHAAR_FRONT(
        hint = 0,
        previewMaskBackground = R.drawable.ic_camera_aadhaar_and_pan_mask_background,
        previewMaskForeground = R.drawable.ic_camera_aadhaar_front_mask_foreground,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true
    ),
    INDIA_AADHAAR_BACK(
        hint = 0,
        previewMaskBackground = R.drawable.ic_camera_aadhaar_and_pan_mask_background,
        previewMaskForeground = R.drawable.ic_camera_aadhaar_back_mask_foreground,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true
    ),
    /**
     * Among the document types, only entries with a non-zero hint show a text hint; this one uses
     * the PAN confirmation string.
     */
    INDIA_PAN_CARD(
        hint = R.string.profile_pan_card_photo_confirmation,
        previewMaskBackground = R.drawable.ic_camera_aadhaar_and_pan_mask_background,
        previewMaskForeground = R.drawable.ic_camera_pan_mask_foreground,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true
    ),
    /**
     * On a 1080x1920 view, 6% padding gives 65 px at the sides (64.8 rounded) and 115 px at the
     * top and bottom (115.2 rounded).
     */
    RUSSIAN_PASSPORT_PAGE_1(
        hint = R.string.passport_photo_take_hint,
        previewMaskBackground = R.drawable.ic_camera_russian_passport_mask_background,
        previewMaskForeground = R.drawable.ic_camera_russian_passport_page_1_mask_foreground,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true
    ),
    RUSSIAN_PASSPORT_PAGE_2(
        hint = 0,
        previewMaskBackground = R.drawable.ic_camera_russian_passport_mask_background,
        previewMaskForeground = R.drawable.ic_camera_russian_passport_page_2_mask_foreground,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true
    ),
    MEXICO_VOTER_ID_CARD_FRONT(
        hint = 0,
        previewMaskBackground = R.drawable.ic_camera_mexico_voter_id_mask_background,
        previewMaskForeground = R.drawable.ic_camera_mexico_voter_id_mask_foreground,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true
    ),
    BRAZIL_ID_CARD_FRONT(
        hint = 0,
        previewMaskBackground = R.drawable.ic_camera_brazil_id_card_front_mask_background,
        previewMaskForeground = R.drawable.ic_camera_brazil_id_card_front_mask_foreground,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true
    ),
    BRAZIL_ID_CARD_BACK(
        hint = 0,
        previewMaskBackground = R.drawable.ic_camera_brazil_id_card_back_mask_background,
        previewMaskForeground = R.drawable.ic_camera_brazil_id_card_back_mask_foreground,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true
    ),
    /**
     * These arguments are positional, so they must stay in constructor order: hint, background,
     * foreground, side padding, top padding, camera, lock flag.
     */
    BRAZIL_LEGAL_CERTIFICATE(
        R.string.profile_cnpj_photo_confirmation,
        R.drawable.ic_camera_brazil_legal_ceriticate_mask_background,
        R.drawable.ic_camera_brazil_legal_ceriticate_mask_foreground,
        6,
        6,
        CameraType.BACK,
        true
    ),
    PHILIPPINES_NBI_CLEARANCE(
        hint = 0,
        previewMaskBackground = R.drawable.ic_camera_philippines_nbi_clearance_mask_backgound,
        previewMaskForeground = R.drawable.ic_camera_philippines_nbi_clearance_mask_foregound,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true
    ),

    /**
     * Locked to CameraType.BACK, but it has no hint, no mask drawables and zero padding. Only its
     * two camera settings differ from OTHER.
     */
    PHILIPPINES_VEHICLE_ORCR(
        hint = 0,
        previewMaskBackground = 0,
        previewMaskForeground = 0,
        maskPaddingSidePercent = 0,
        maskPaddingTopPercent = 0,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true
    ),
    /**
     * Uses its own driver's license confirmation hint.
     */
    PHILIPPINES_DRIVERS_LICENSE(
        hint = R.string.profile_drivers_license_photo_confirmation,
        previewMaskBackground = R.drawable.ic_camera_philippines_drivers_license_mask_background,
        previewMaskForeground = R.drawable.ic_camera_philippines_drivers_license_mask_foregound,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true
    ),
    /**
     * Uses the same front-of-ID hint string as VIETNAM_ID_CARD_FRONT.
     */
    INDONESIA_ID_CARD(
        hint = R.string.profile_id_front_photo_confirmation,
        previewMaskBackground = R.drawable.ic_camera_indonesia_id_card_mask_background,
        previewMaskForeground = R.drawable.ic_camera_indonesia_id_card_mask_foreground,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true
    ),
    /**
     * Same 6% padding and locked back camera as the other documents, but with no hint.
     */
    INDONESIA_DRIVERS_LICENSE(
        hint = 0,
        previewMaskBackground = R.drawable.ic_camera_indonesia_drivers_license_mask_backgound,
        previewMaskForeground = R.drawable.ic_camera_indonesia_drivers_license_mask_foregound,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true
    ),
    TURKEY_DRIVERS_LICENSE(
        hint = 0,
        previewMaskBackground = R.drawable.ic_camera_turkey_drivers_license_mask_backgound,
        previewMaskForeground = R.drawable.ic_camera_turkey_drivers_license_mask_foreground,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true
    ),
    /**
     * The three Vietnam entries are chained on shared lines; the comma after each closing
     * parenthesis separates them like any other entry.
     */
    VIETNAM_ID_CARD_FRONT(
        hint = R.string.profile_id_front_photo_confirmation,
        previewMaskBackground = R.drawable.ic_camera_vietnam_id_card_front_mask_background,
        previewMaskForeground = R.drawable.ic_camera_vietnam_id_card_front_mask_foreground,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true
    ), VIETNAM_ID_CARD_BACK(
        hint = R.string.profile_id_back_photo_confirmation,
        previewMaskBackground = R.drawable.ic_camera_vietnam_id_card_back_mask_background,
        previewMaskForeground = R.drawable.ic_camera_vietnam_id_card_back_mask_foreground,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true
    ), VIETNAM_LEGAL_CONFIRMATION(
        hint = 0,
        previewMaskBackground = R.drawable.ic_camera_vietnam_legal_confirmation_mask_background,
        previewMaskForeground = R.drawable.ic_camera_vietnam_legal_confirmation_mask_foreground,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true
    ),

    /**
     * OTHER is the initial photoType of CameraMaskView and takes every default.
     */
    OTHER
}
