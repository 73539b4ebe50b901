package app.remote

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import io.reactivex.Completable
import io.reactivex.Single

/**
 * интерфейс, описывающий функции работы с заказами
 */
interface OrderBatchApi {
    /**
     * Функция используется для того, чтобы получить список доступных заказов
     *
     * @param updateContext контекст обновления данных.
     */
    @GET("available-order-batches")
    fun queryAvailableBatches(
        @Query("request_reason") updateContext: String
    ): Single<AvailableOrderBatchesResponse>

    /**
     * Функция используется для получения данных о заказе.
     *
     * @param id ID заказа
     * @param shouldHideDropOffAddress необходимо ли скрывать адрес доставки в ответе
     */
    @GET("order-batch")
    fun queryOrderBatch(
        @Query("order_batch_id") id: Long,
        @Query("should_hide_dropoff_address") shouldHideDropOffAddress: Boolean = false
    ): Single<OrderBatchResponse>

    /**
     * Функция используется для получения причин отказа заказа
     *
     * @param id ID заказа, причины отмены которого запрашиваются
     */
    @GET("order-batch-abandon-reasons")
    fun queryOrderBatchAbandonReasons(
        @Query("order_batch_id") id: Long
    ): Single<AbandonReasonsResponse>

    /**
     * Функция используется для взятия заказа в работу.
     */
    @POST("take-order-batch")
    fun acceptOrderBatch(@Body request: TakeOrderBatchRequest): Single<OrderBatchResponse>

    /**
     * Функция используется для отмены заказа.
     */
    @POST("abandon-order-batch")
    fun abandonOrderBatch(@Body request: AbandonOrderBatchRequest): Completable

    /**
     * Функция используется для логгирования просмотра заказа.
     */
    @POST("log-order-batch-view")
    fun logOrderBatchView(@Body request: LogOrderBatchViewRequest): Completable
}
