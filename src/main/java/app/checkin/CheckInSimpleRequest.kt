/*
 * Request body for a check-in with no photo or code; ids and check-in time are required, while
 * coordinates and paid wait minutes may be null.
 */
package app.checkin

import com.google.gson.annotations.SerializedName

data class CheckInSimpleRequest(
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
  @SerializedName("paid_wait_compensation_minutes")
  val paidWaitCompensationMinutes: Int?,
)
