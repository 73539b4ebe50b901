package timeslots

import com.zenberel.delivery.model.contract.model.dto.TimeslotDto
import com.google.gson.annotations.SerializedName

/**
 * Answer of the time-slot call: the one slot asked for.
 */
internal data class TimeslotResponse(@SerializedName("time_slot") val timeslot: TimeslotDto)
