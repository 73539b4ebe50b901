package app.remote

import com.google.gson.annotations.SerializedName

/**
 * DTO, описывающая адресную точку заказа
 */
data class AddressPointDto(
    @SerializedName("address")
    val address: String? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("latitude")
    val latitude: String? = null,

    @SerializedName("longitude")
    val longitude: String? = null,

    @SerializedName("subway_line_type")
    val trainStationType: String? = null,

    @SerializedName("subway_line_color")
    val subwayStationColor: String? = null,

    @SerializedName("subway_station_name")
    val subwayStationName: String? = null,

    @SerializedName("courier_start_datetime")
    val time: String? = null,

    @SerializedName("point_ids")
    val addressIds: List<String>? = null // ID точек для точки
)
