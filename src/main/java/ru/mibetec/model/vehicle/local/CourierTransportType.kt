/*
 * Serializable transport type where a vehicle is required only for code 3 and the walk check looks
 * for the WALK tag.
 */
package ru.mibetec.model.vehicle.local

import java.io.Serializable

data class CourierTransportType(
    val code: Int,
    val name: String,
    val tags: List<VehicleTag>
) : Serializable {
    val isVehicleRequired: Boolean = code == 3

    fun isWalkType() = tags.contains(VehicleTag.WALK)
}
