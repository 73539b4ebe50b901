package io

import app.model.response.BaseApi
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The courier's filters of the available-orders list: read them, and save which are applied.
 */
interface OrderFilterApi : BaseApi {

    @GET("order-filters")
    fun queryOrderFilters(): Single<OrderFiltersResponse>

    @POST("set-order-filters")
    fun saveOrderFilters(@Body request: OrderFiltersRequest): Completable
}
