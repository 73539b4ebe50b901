package app.checkin

import com.google.gson.annotations.SerializedName as c_2

/**
 * Same fields as the back-payment upload, but a plain class, so it has no value-based equals or
 * toString.
 */
class UploadCodPaymentPhotoRequest(
    @c_2("order_id")
    private val id: String,

    @c_2("lat")
    private val lat: Double?,

    @c_2("lon")
    private val lon: Double?,

    @c_2("checkin_datetime")
    private val checkInDateTime: String,

    @c_2("cod_payment_photo_base64")
    private val photo: String
)
