package timeslots

import com.google.gson.annotations.SerializedName as c_2

/**
 * Wire form: every field is nullable with a null default. Amounts and datetimes arrive as strings
 * and are BigDecimal and DateTime in ShortTimeSlot. Some keys differ from property names, e.g.
 * tag_codes is codes.
 */
data class ShortTimeSlotDto(
    @c_2("time_slot_id")
    val id: Long? = null,
    @c_2("time_slot_mode")
    val mode: String? = null,
    @c_2("vehicle_type_id")
    val vehicleTypeId: Long? = null,
    @c_2("start_datetime")
    val startDateTime: String? = null,
    @c_2("finish_datetime")
    val finishDateTime: String? = null,
    @c_2("contract_id")
    val contractId: Long? = null,
    @c_2("is_booked")
    val booked: Boolean? = null,
    @c_2("guaranteed_amount")
    val guaranteeAmount: String? = null,
    @c_2("guarantee_amount_per_minute")
    val guaranteeAmountPerMinute: String? = null,
    @c_2("total_courier_payment_amount")
    val totalCourierPayment: String? = null,
    @c_2("is_total_courier_payment_amount_approximate")
    val isTotalCourierPaymentApproximate: Boolean? = null,
    @c_2("started_geo_keypoint_ids")
    val geoKeyPointIds: List<Long>? = null,
    @c_2("tag_codes")
    val codes: List<String>? = null,
    @c_2("is_bookable")
    val bookable: Boolean? = null
)
