/*
 * Body of a check-in proven by a photo of the place: the same fields as the code variant, but the
 * required last field carries the image as a Base64 string.
 */
package app.checkin

import com.google.gson.annotations.SerializedName

data class CheckInWithPhotoRequest(
  @SerializedName("order_id")
  val orderId: String,
  @SerializedName("point_id")
  val pointId: String,
  @SerializedName("checkin_datetime")
  val checkInDateTime: String,
  @SerializedName("latitude")
  val lat: Double?,
  @SerializedName("longitude")
  val lon: Double?,
  @SerializedName("recipient_position")
  val recipientPosition: String?,
  @SerializedName("recipient_full_name")
  val recipientFullName: String?,
  @SerializedName("paid_wait_compensation_minutes")
  val paidWaitCompensationMinutes: Int?,
  @SerializedName("place_photo_base64")
  val placePhotoBase64: String
)
