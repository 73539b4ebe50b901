package app.checkin

import com.google.gson.annotations.SerializedName as c_2

/**
 * Same fields as the code request, but a required Base64 place photo takes the code's place.
 */
data class CheckInWithPhotoRequest(
  @c_2("order_id")
  val orderId: String,
  @c_2("point_id")
  val pointId: String,
  @c_2("checkin_datetime")
  val checkInDateTime: String,
  @c_2("latitude")
  val lat: Double?,
  @c_2("longitude")
  val lon: Double?,
  @c_2("recipient_position")
  val recipientPosition: String?,
  @c_2("recipient_full_name")
  val recipientFullName: String?,
  @c_2("paid_wait_compensation_minutes")
  val paidWaitCompensationMinutes: Int?,
  @c_2("place_photo_base64")
  val placePhotoBase64: String
)
