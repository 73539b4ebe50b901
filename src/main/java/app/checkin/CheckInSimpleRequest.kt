package app.checkin

import com.google.gson.annotations.SerializedName as c_2

/**
 * Order, point and time are required; coordinates and compensation minutes may be null.
 */
data class CheckInSimpleRequest(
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
  @c_2("paid_wait_compensation_minutes")
  val paidWaitCompensationMinutes: Int?,
)
