package contractapi

import com.google.gson.annotations.SerializedName

/**
 * Where the courier is, where the new point is and its address; the photo (JPEG, base64) and the
 * time only when the point is added.
 */
data class AddContractPointRequest(
    @SerializedName("courier_latitude")
    val courierLat: Double,
    @SerializedName("courier_longitude")
    val courierLon: Double,
    @SerializedName("point_latitude")
    val pointLat: Double,
    @SerializedName("point_longitude")
    val pointLon: Double,
    @SerializedName("address")
    val address: String,
    @SerializedName("datetime")
    val datetimeString: String? = null,
    @SerializedName("photo")
    val photoBytesBase64: String? = null
)
