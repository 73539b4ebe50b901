/*
 * Reply of vehicle-types: the tree of types a vehicle can have.
 */
package api

import com.google.gson.annotations.SerializedName
import remote.VehicleTypeDto

/**
 * Not nullable in Kotlin, yet Gson can still leave it null when the field is absent.
 */
class VehicleTypesResponse(
    @SerializedName("vehicle_types")
    val vehicleTypes: List<VehicleTypeDto>,
)
