package timeslotlist

import app.route.ContractDto
import timeslots.ShortTimeSlotDto
import com.google.gson.annotations.SerializedName

/**
 * Both lists may be absent; TimeSlotListResource reads them as empty.
 */
data class TimeSlotListResponse(
    @SerializedName("time_slots")
    val slots: List<ShortTimeSlotDto>? = null,
    @SerializedName("contracts")
    val contracts: List<ContractDto>? = null
)
