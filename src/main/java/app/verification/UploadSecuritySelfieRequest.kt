/*
 * Gson request body carrying a Base64 selfie photo plus the phone and device id it belongs to.
 */
package app.verification

import com.google.gson.annotations.SerializedName

data class UploadSecuritySelfieRequest(
    @SerializedName("selfie_photo_base64")
    val selfiePhotoBase64: String,

    @SerializedName("phone")
    val phone: String,

    @SerializedName("unique_device_id")
    val uniqueDeviceId: String,
)
