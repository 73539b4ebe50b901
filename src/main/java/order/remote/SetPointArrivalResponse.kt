package order.remote

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable. The server time is kept as raw text for the caller to parse.
 */
data class SetPointArrivalResponse(
    @c_2("arrival_status")
    val arrivalStatus: String?,
    @c_2("order")
    val order: OrderDto?,
    @c_2("server_datetime")
    val serverDateTimeRaw: String?
)
