package api

import com.google.gson.annotations.SerializedName

/**
 * A new vehicle. The fields come in the order VehicleProvider.createVehicle hands them on, which is
 * the order the vehicle screen passes them in (name, volume, tonnage, plate, region, colour, type),
 * and go under the names the courier's vehicles are read back with.
 */
class VehicleAddRequest(
    @SerializedName("name") val name: String?,
    @SerializedName("volume_m3") val volume: String?,
    @SerializedName("tonnage_kg") val tonnage: String?,
    @SerializedName("registration_plate") val plate: String,
    @SerializedName("region") val region: String?,
    @SerializedName("color") val color: String?,
    @SerializedName("type_id") val typeId: String?,
    @SerializedName("registration_certificate_photo") val icon: String?,
)

/** A vehicle of the courier, edited: the fields of [VehicleAddRequest]. */
class VehicleEditRequest(
    @SerializedName("vehicle_id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("volume_m3") val volume: String?,
    @SerializedName("tonnage_kg") val tonnage: String?,
    @SerializedName("registration_plate") val plate: String,
    @SerializedName("region") val region: String?,
    @SerializedName("color") val color: String?,
    @SerializedName("type_id") val typeId: String?,
    @SerializedName("registration_certificate_photo") val icon: String?,
)

class VehicleDeleteRequest(
    @SerializedName("vehicle_id") val id: String,
)
