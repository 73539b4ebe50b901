/*
 * Retrofit endpoints that read the available, active and finished lists as Singles and log an
 * object view as a Completable.
 */
package app.orders

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import app.model.response.BaseApi
import io.reactivex.Completable
import io.reactivex.Single

interface OrderListService : BaseApi {

    /**
     * Retrofit drops a null request reason from the query.
     */
    @GET("available-mixed-list-compact")
    fun queryAvailableMixedListCompact(@Query("request_reason") requestReason: String?): Single<AvailableItemsResponse>

    @GET("active-mixed-list")
    fun queryActiveOrderListItems(): Single<ActiveItemsResponse>

    /**
     * A null sinceId is likewise omitted; count is always sent.
     */
    @GET("orders-finished")
    fun queryCompletedOrders(@Query("since_id") sinceId: String?, @Query("count") pageSize: Int): Single<CompletedItemsResponse>

    @POST("log-mixed-list-object-view")
    fun logOrderListItemView(@Body request: LogObjectViewRequest): Completable
}
