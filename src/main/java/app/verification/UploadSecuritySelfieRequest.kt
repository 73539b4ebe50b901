package app.verification

import com.google.gson.annotations.SerializedName as c_2

/**
 * The selfie is sent inline as a single Base64 string field.
 */
data class UploadSecuritySelfieRequest(
    @c_2("selfie_photo_base64")
    val selfiePhotoBase64: String,

    @c_2("phone")
    val phone: String,

    @c_2("unique_device_id")
    val uniqueDeviceId: String,
)
