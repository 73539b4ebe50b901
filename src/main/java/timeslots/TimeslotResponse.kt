package timeslots

import com.zenberel.delivery.model.contract.model.dto.TimeslotDto
import com.google.gson.annotations.SerializedName as c_2

/**
 * Answer of the time-slot call: the one slot asked for.
 */
internal data class TimeslotResponse(@c_2("time_slot") val timeslot: TimeslotDto)
