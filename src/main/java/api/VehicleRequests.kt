package api

import com.google.gson.annotations.SerializedName

class VehicleAddRequest(
    @SerializedName("vehicle_type_id") val typeId: String?,
    @SerializedName("brand") val brand: String?,
    @SerializedName("model") val model: String?,
    @SerializedName("registration_plate") val plate: String,
    @SerializedName("color") val color: String?,
    @SerializedName("year") val year: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("registration_certificate_photo") val icon: String?,
)

class VehicleEditRequest(
    @SerializedName("vehicle_id") val id: String,
    @SerializedName("vehicle_type_id") val typeId: String?,
    @SerializedName("brand") val brand: String?,
    @SerializedName("model") val model: String?,
    @SerializedName("registration_plate") val plate: String,
    @SerializedName("color") val color: String?,
    @SerializedName("year") val year: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("registration_certificate_photo") val icon: String?,
)

class VehicleDeleteRequest(
    @SerializedName("vehicle_id") val id: String,
)
