package remote

import com.google.gson.annotations.SerializedName as c_2

/**
 * One vehicle model of a type. VehicleModel requires id and name.
 */
class VehicleModelDto {

    @c_2("vehicle_model_id")
    val id: Int? = null

    @c_2("name")
    val name: String? = null

    @c_2("tonnage")
    val tonnage: Int? = null

    @c_2("volume")
    val volume: String? = null
}
