package app.checkin

import com.google.gson.annotations.SerializedName as c_2

/**
 * Order, point, time and signature are required, while coordinates, recipient data and wait
 * minutes may be null. As a data class, toString prints every field, including the full signature
 * string.
 */
data class CheckInWithSignatureRequest(
    @c_2("order_id")
    private val orderId: String,

    @c_2("point_id")
    private val pointId: String,

    @c_2("checkin_datetime")
    private val checkInDateTime: String,

    @c_2("latitude")
    private val lat: Double?,

    @c_2("longitude")
    private val lon: Double?,

    @c_2("recipient_position")
    private val recipientPosition: String?,

    @c_2("recipient_full_name")
    private val recipientFullName: String?,

    @c_2("paid_wait_compensation_minutes")
    private val paidWaitCompensationMinutes: Int?,

    @c_2("signature_photo_base64")
    private val signatureBase64: String
)
