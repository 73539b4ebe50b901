package timeslotlist

import app.route.ContractDto
import timeslots.ShortTimeSlotDto
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both lists may be absent; TimeSlotListResource reads them as empty.
 */
data class TimeSlotListResponse(
    @c_2("time_slots")
    val slots: List<ShortTimeSlotDto>? = null,
    @c_2("contracts")
    val contracts: List<ContractDto>? = null
)
