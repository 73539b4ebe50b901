package app.remote

import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o
import retrofit2.http.Query as t_2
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
    @f_2("available-order-batches")
    fun queryAvailableBatches(
        @t_2("request_reason") updateContext: String
    ): Single<AvailableOrderBatchesResponse>

    /**
     * Функция используется для получения данных о заказе.
     *
     * @param id ID заказа
     * @param shouldHideDropOffAddress необходимо ли скрывать адрес доставки в ответе
     */
    @f_2("order-batch")
    fun queryOrderBatch(
        @t_2("order_batch_id") id: Long,
        @t_2("should_hide_dropoff_address") shouldHideDropOffAddress: Boolean = false
    ): Single<OrderBatchResponse>

    /**
     * Функция используется для получения причин отказа заказа
     *
     * @param id ID заказа, причины отмены которого запрашиваются
     */
    @f_2("order-batch-abandon-reasons")
    fun queryOrderBatchAbandonReasons(
        @t_2("order_batch_id") id: Long
    ): Single<AbandonReasonsResponse>

    /**
     * Функция используется для взятия заказа в работу.
     */
    @o("take-order-batch")
    fun acceptOrderBatch(@a_2 request: TakeOrderBatchRequest): Single<OrderBatchResponse>

    /**
     * Функция используется для отмены заказа.
     */
    @o("abandon-order-batch")
    fun abandonOrderBatch(@a_2 request: AbandonOrderBatchRequest): Completable

    /**
     * Функция используется для логгирования просмотра заказа.
     */
    @o("log-order-batch-view")
    fun logOrderBatchView(@a_2 request: LogOrderBatchViewRequest): Completable
}
