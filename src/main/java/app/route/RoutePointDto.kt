/*
 * Gson model of one route point. Each property binds to the JSON key in its annotation, so
 * renaming a property keeps parsing intact, but editing a key string breaks it. Every property is
 * nullable, so an absent key or a JSON null yields null. Date-times and the payment amount stay
 * raw strings here.
 */
package app.route

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor, which
 * lets Gson apply these null defaults.
 */
data class RoutePointDto(

    @SerializedName("point_id")
    val pointId: Int? = null,

    @SerializedName("order_id")
    val orderId: Int? = null,

    @SerializedName("address")
    val address: String? = null,

    @SerializedName("subway_station_name")
    val subwayStationName: String? = null,

    @SerializedName("subway_station_color")
    val subwayStationColor: String? = null,

    @SerializedName("estimated_arrival_datetime")
    val estimatedArrivalDatetime: String? = null,

    @SerializedName("estimated_late_arrival_datetime")
    val estimatedLateArrivalDatetime: String? = null,

    @SerializedName("estimated_visited_datetime")
    val estimatedVisitedDatetime: String? = null,

    @SerializedName("execution_status")
    val executionStatus: String? = null,

    @SerializedName("route_sequence")
    private val routeSequence: Int? = null,

    @SerializedName("composite_guaranteed_payment_part_for_visit_amount")
    val compositePayAmount: String? = null,

    @SerializedName("hide_time_from_courier")
    val isTimeHidden: Boolean? = null,

    @SerializedName("point_delivery_status")
    val pointDeliveryStatus: String? = null
)
