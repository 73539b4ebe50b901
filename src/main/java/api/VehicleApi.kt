package api

import app.model.response.BaseApi
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The courier's vehicles: the type tree to choose from, and adding, editing and deleting a vehicle.
 */
interface VehicleApi : BaseApi {

    @GET("vehicle-types")
    fun queryVehicleTypes(): Single<VehicleTypesResponse>

    @POST("add-vehicle")
    fun add(@Body request: VehicleAddRequest): Completable

    @POST("edit-vehicle")
    fun edit(@Body request: VehicleEditRequest): Completable

    @POST("delete-vehicle")
    fun deleteVehicleById(@Body request: VehicleDeleteRequest): Completable
}
