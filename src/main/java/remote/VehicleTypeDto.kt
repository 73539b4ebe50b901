package remote

import com.google.gson.annotations.SerializedName

/**
 * One vehicle type as the server (or the bundled list) sends it, with its models and child types.
 * VehicleType requires id and name.
 */
class VehicleTypeDto {

    @SerializedName("vehicle_type_id")
    val id: Int? = null

    @SerializedName("name")
    val name: String? = null

    @SerializedName("description")
    val description: String? = null

    @SerializedName("tags")
    val tags: List<String>? = null

    @SerializedName("is_transport_type")
    val isTransportType: Boolean? = null

    @SerializedName("sort_order")
    val sortOrder: Int? = null

    @SerializedName("models")
    val models: List<VehicleModelDto>? = null

    @SerializedName("children")
    val children: List<VehicleTypeDto>? = null
}
