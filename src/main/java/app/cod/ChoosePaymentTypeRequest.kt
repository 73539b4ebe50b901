/*
 * Holds the JSON body that CodPaymentApi.choosePaymentType posts. Each property is written under
 * the key named in its SerializedName, and the point, the coordinates and the compensation minutes
 * may be null.
 */
package app.cod

import com.google.gson.annotations.SerializedName

data class ChoosePaymentTypeRequest(
    @SerializedName("cod_payment_type")
    val codPaymentType: String,
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("point_id")
    val pointId: String?,
    @SerializedName("checkin_datetime")
    val checkInDateTime: String,
    @SerializedName("latitude")
    val lat: Double?,
    @SerializedName("longitude")
    val lon: Double?,
    @SerializedName("paid_wait_compensation_minutes")
    val paidWaitingCompensationMinutes: Int?,
)
