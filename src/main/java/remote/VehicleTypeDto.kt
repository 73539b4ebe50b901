package remote

import com.google.gson.annotations.SerializedName as c_2

/**
 * One vehicle type as the server (or the bundled list) sends it, with its models and child types.
 * VehicleType requires id and name.
 */
class VehicleTypeDto {

    @c_2("vehicle_type_id")
    val id: Int? = null

    @c_2("name")
    val name: String? = null

    @c_2("description")
    val description: String? = null

    @c_2("tags")
    val tags: List<String>? = null

    @c_2("is_transport_type")
    val isTransportType: Boolean? = null

    @c_2("sort_order")
    val sortOrder: Int? = null

    @c_2("models")
    val models: List<VehicleModelDto>? = null

    @c_2("children")
    val children: List<VehicleTypeDto>? = null
}
