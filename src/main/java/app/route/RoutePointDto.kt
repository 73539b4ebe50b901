package app.route

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every property is nullable with a null default, so an instance can be built empty and each
 * reader must handle null. routeSequence is private and cannot be read outside this class.
 */
data class RoutePointDto(

    @c_2("point_id")
    val pointId: Int? = null,

    @c_2("order_id")
    val orderId: Int? = null,

    @c_2("address")
    val address: String? = null,

    @c_2("subway_station_name")
    val subwayStationName: String? = null,

    @c_2("subway_station_color")
    val subwayStationColor: String? = null,

    @c_2("estimated_arrival_datetime")
    val estimatedArrivalDatetime: String? = null,

    @c_2("estimated_late_arrival_datetime")
    val estimatedLateArrivalDatetime: String? = null,

    @c_2("estimated_visited_datetime")
    val estimatedVisitedDatetime: String? = null,

    @c_2("execution_status")
    val executionStatus: String? = null,

    @c_2("route_sequence")
    private val routeSequence: Int? = null,

    @c_2("composite_guaranteed_payment_part_for_visit_amount")
    val compositePayAmount: String? = null,

    @c_2("hide_time_from_courier")
    val isTimeHidden: Boolean? = null,

    @c_2("point_delivery_status")
    val pointDeliveryStatus: String? = null
)
