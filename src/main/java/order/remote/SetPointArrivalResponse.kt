/*
 * Gson-parsed reply carrying arrival_status, an optional OrderDto and the server time as an
 * unparsed string; every field is nullable.
 */
package order.remote

import com.google.gson.annotations.SerializedName

data class SetPointArrivalResponse(
    @SerializedName("arrival_status")
    val arrivalStatus: String?,
    @SerializedName("order")
    val order: OrderDto?,
    @SerializedName("server_datetime")
    val serverDateTimeRaw: String?
)
