package app.remote

import com.google.gson.annotations.SerializedName as c_2

/**
 * DTO, описывающая адресную точку заказа
 */
data class AddressPointDto(
    @c_2("address")
    val address: String? = null,

    @c_2("status")
    val status: String? = null,

    @c_2("latitude")
    val latitude: String? = null,

    @c_2("longitude")
    val longitude: String? = null,

    @c_2("subway_line_type")
    val trainStationType: String? = null,

    @c_2("subway_line_color")
    val subwayStationColor: String? = null,

    @c_2("subway_station_name")
    val subwayStationName: String? = null,

    @c_2("courier_start_datetime")
    val time: String? = null,

    @c_2("point_ids")
    val addressIds: List<String>? = null // ID точек для точки
)
