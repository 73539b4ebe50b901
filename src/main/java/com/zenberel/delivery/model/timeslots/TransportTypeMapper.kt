/*
 * Maps each transport type to the drawable resource id of its map marker. UNDEFINED gives 0, which
 * Android never assigns as a valid resource id.
 */
package com.zenberel.delivery.model.timeslots

import com.zenberel.delivery.model.timeslots.local.Timeslot
import res.R

fun Timeslot.TransportType.toTransportTypeCode(): Int {
    return when (this) {
        Timeslot.TransportType.UNDEFINED -> 0
        Timeslot.TransportType.BICYCLE -> R.drawable.pic_map_marker_bicycle
        Timeslot.TransportType.PEDESTRIAN -> R.drawable.pic_map_marker_pedestrian
        Timeslot.TransportType.VEHICLE -> R.drawable.pic_map_marker_car
    }
}
