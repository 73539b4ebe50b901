/*
 * Same shape as the back-payment photo body; only the photo key, cod_payment_photo_base64,
 * differs.
 */
package app.checkin

import com.google.gson.annotations.SerializedName

/**
 * A plain class, so there is no generated equals, hashCode or copy.
 */
class UploadCodPaymentPhotoRequest(
    @SerializedName("order_id")
    private val id: String,

    @SerializedName("lat")
    private val lat: Double?,

    @SerializedName("lon")
    private val lon: Double?,

    @SerializedName("checkin_datetime")
    private val checkInDateTime: String,

    @SerializedName("cod_payment_photo_base64")
    private val photo: String
)
