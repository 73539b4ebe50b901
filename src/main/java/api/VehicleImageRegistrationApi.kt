package api

import app.model.response.BaseApi
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The photo of a vehicle's registration certificate, sent as Base64 text.
 */
interface VehicleImageRegistrationApi : BaseApi {

    @GET("vehicle-registration-certificate")
    fun download(@Query("vehicle_id") id: String): Single<VehicleRegistrationImage>
}

class VehicleRegistrationImage(
    @SerializedName("data")
    val data: String,
)
