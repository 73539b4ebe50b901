/*
 * Gson model of one time slot, mapping the server's snake_case keys onto camelCase properties.
 * Every property is nullable with a null default, so a missing key leaves that property null
 * instead of failing the parse.
 */
package timeslots

import com.google.gson.annotations.SerializedName

/**
 * Times, amounts and mode arrive as raw Strings, so a consumer must parse them, for example into
 * the DateTime, BigDecimal and TimeslotMode fields of ShortTimeSlot.
 */
data class ShortTimeSlotDto(
    @SerializedName("time_slot_id")
    val id: Long? = null,
    @SerializedName("time_slot_mode")
    val mode: String? = null,
    @SerializedName("vehicle_type_id")
    val vehicleTypeId: Long? = null,
    @SerializedName("start_datetime")
    val startDateTime: String? = null,
    @SerializedName("finish_datetime")
    val finishDateTime: String? = null,
    @SerializedName("contract_id")
    val contractId: Long? = null,
    @SerializedName("is_booked")
    val booked: Boolean? = null,
    @SerializedName("guaranteed_amount")
    val guaranteeAmount: String? = null,
    @SerializedName("guarantee_amount_per_minute")
    val guaranteeAmountPerMinute: String? = null,
    @SerializedName("total_courier_payment_amount")
    val totalCourierPayment: String? = null,
    @SerializedName("is_total_courier_payment_amount_approximate")
    val isTotalCourierPaymentApproximate: Boolean? = null,
    @SerializedName("started_geo_keypoint_ids")
    val geoKeyPointIds: List<Long>? = null,
    @SerializedName("tag_codes")
    val codes: List<String>? = null,
    @SerializedName("is_bookable")
    val bookable: Boolean? = null
)
