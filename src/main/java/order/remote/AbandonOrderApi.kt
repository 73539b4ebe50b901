/*
 * Retrofit endpoints for abandoning an order: the two GETs pass the order id as a query parameter,
 * the two POSTs send JSON bodies, and each call yields a single parsed response object.
 */
package order.remote

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import app.model.response.BaseApi

import io.reactivex.Single

interface AbandonOrderApi : BaseApi {

    @GET("abandoning-order-conditions")
    fun conditions(@Query("order_id") id: String): Single<ConditionsResponse>

    @POST("request-order-abandon")
    fun requestOrderAbandon(@Body body: OrderIdHolder): Single<AutoCancelResponse>

    @GET("order-abandon-reasons")
    fun getAbandonReasons(@Query("order_id") id: String): Single<AbandonReasonsResponse>

    @POST("abandon-order")
    fun abandon(@Body body: AbandonOrderRequest): Single<AbandonResponse>

}
