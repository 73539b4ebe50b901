/*
 * Retrofit endpoints for order work: point arrival, confirming changes, taking an order, marking
 * orders viewed, starting point execution and loading details; four of the five POSTs return only
 * completion.
 */
package order.remote

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import app.model.response.BaseApi

import io.reactivex.Completable
import io.reactivex.Single

interface OrderApi : BaseApi {

    @POST("set-point-arrival")
    fun setPointArrival(@Body request: SetPointArrivalRequest): Single<SetPointArrivalResponse>

    @POST("confirm-order-changes")
    fun confirmOrderChanges(@Body request: ConfirmOrderChangesRequest): Completable

    @POST("take-order")
    fun take(@Body request: TakeOrderRequest): Completable

    @POST("mark-active-orders-viewed")
    fun markActiveOrdersViewed(@Body body: MarkActiveOrdersViewedRequest): Completable

    @POST("start-point-execution")
    fun startPointExecution(@Body body: StartPointExecutionRequest): Completable

    /**
     * The hide-dropoff flag is sent as a String query parameter, so the caller chooses its text
     * form, and the reply is parsed as OrderEnvelope.
     */
    @GET("order")
    fun queryOrderDetails(
        @Query("order_id") orderId: String,
        @Query("should_hide_dropoff_address") shouldHideDropoffAddress: String
    ): Single<OrderEnvelope>

}
