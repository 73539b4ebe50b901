/*
 * Body of a check-in confirmed by a code: the simple request's fields plus optional recipient
 * position and full name and a required checkin_code string.
 */
package app.checkin

import com.google.gson.annotations.SerializedName

/**
 * Sent by both the code and client-code check-in calls.
 */
data class CheckInWithCodeRequest(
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
  @SerializedName("checkin_code")
  val code: String
)
