package remote

import com.google.gson.annotations.SerializedName

/**
 * One vehicle model of a type. VehicleModel requires id and name.
 */
class VehicleModelDto {

    @SerializedName("vehicle_model_id")
    val id: Int? = null

    @SerializedName("name")
    val name: String? = null

    @SerializedName("tonnage")
    val tonnage: Int? = null

    @SerializedName("volume")
    val volume: String? = null
}
