/*
 * JSON body that books the listed time slot ids from a start location, with an optional finish
 * location.
 */
package timeslots

import com.google.gson.annotations.SerializedName

data class BookTimeslotsRequest(
    @SerializedName("started_location_id") val startLocationId: Long,
    @SerializedName("finished_location_id") val finishLocationId: Long?,
    @SerializedName("time_slot_ids") val timeslotIds: List<Long>
)
