package remote

import app.model.response.BaseApi
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Contract calls of the manual assignment screen: add an offered order to the contract, and mark
 * the arrival at the contract's start point.
 */
interface ManualAssignApi : BaseApi {

    @POST("assign-order-to-contract")
    fun assignOrderManually(@Body request: AssignOrderRequest): Completable

    @POST("arrive-to-contract-start-point")
    fun arriveToStartPoint(@Body request: ArriveToStartPointRequest): Completable
}
