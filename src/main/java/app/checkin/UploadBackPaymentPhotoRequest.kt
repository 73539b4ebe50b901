/*
 * Body for uploading a back-payment photo as base64 text, with optional coordinates and a required
 * check-in time.
 */
package app.checkin

import com.google.gson.annotations.SerializedName

/**
 * The keys here are lat and lon, unlike latitude and longitude in the signature check-in body.
 */
data class UploadBackPaymentPhotoRequest(
    @SerializedName("order_id")
    private val id: String,

    @SerializedName("lat")
    private val lat: Double?,

    @SerializedName("lon")
    private val lon: Double?,

    @SerializedName("checkin_datetime")
    private val checkInDateTime: String,

    @SerializedName("backpayment_photo_base64")
    private val photo: String
)
