package timeslots

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only the finish location may be null; start location and slot ids are required.
 */
data class BookTimeslotsRequest(
    @c_2("started_location_id") val startLocationId: Long,
    @c_2("finished_location_id") val finishLocationId: Long?,
    @c_2("time_slot_ids") val timeslotIds: List<Long>
)
