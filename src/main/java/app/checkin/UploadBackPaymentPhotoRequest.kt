package app.checkin

import com.google.gson.annotations.SerializedName as c_2

/**
 * Coordinates may be null, but the check-in time and photo are always required.
 */
data class UploadBackPaymentPhotoRequest(
    @c_2("order_id")
    private val id: String,

    @c_2("lat")
    private val lat: Double?,

    @c_2("lon")
    private val lon: Double?,

    @c_2("checkin_datetime")
    private val checkInDateTime: String,

    @c_2("backpayment_photo_base64")
    private val photo: String
)
