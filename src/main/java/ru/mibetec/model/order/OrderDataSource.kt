package ru.mibetec.model.order

import android.location.Location
import app.context.DocumentsSource
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.joda.time.DateTime
import ru.mibetec.model.order.local.ArrivalStatus
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.shared.order_list.OrderListItemChange

interface OrderDataSource : DocumentsSource {

    /**
     * Only sends the viewed request for this order to the server.
     */
    fun markOrderViewed(orderId: String): Completable

    /**
     * Возвращает поток изменений для разных источников в мобильном приложении.
     */
    fun observeChanges(): Observable<OrderListItemChange>

    /**
     * Выполняет загрузку заказа с сервера и последующим обновлением всех представлений
     */
    fun updateOrder(orderId: String): Single<Order>

    /**
     * Выдает заказ из кеша в памяти или загружает его, предпочитая кеш
     */
    fun getOrder(orderId: String): Single<Order>

    /**
     * То же, что и updateOrder
     */
    fun refreshOrder(id: String): Single<Order>


    /**
     * То же, что и observeOrderData
     */
    fun observeOrder(id: String): Observable<Order>

    /**
     * Следит за изменениями данных заказа
     */
    fun observeOrderData(orderId: String): Observable<Order>

    /**
     * Удаленный запрос заказа для предпросмотра
     */
    fun loadOrderForPopup(id: String, forceRefresh: Boolean): Single<Order>

    /**
     * Положить в БД и отобразить
     */
    fun saveOrders(orders: List<Order>, changeOrigin: OrderListItemChange.Origin): Completable

    /**
     * Позволяет получить один или несколько сохранненных заказов
     */
    fun getOrders(ids: List<String>): Single<List<Order>>

    /**
     * Confirms changes for the id and version carried by the given order.
     */
    fun confirmOrderChanges(order: Order): Completable

    /**
     * Returns the order from the response together with the arrival status; an unrecognized status
     * becomes ON_TIME.
     */
    fun arrive(orderId: String, pointId: String, location: Location): Single<Pair<Order, ArrivalStatus>>

    /**
     * Emits the update progress of a single order: last success, last error and whether loading is
     * in progress.
     */
    fun observeUpdateState(orderId: String): Observable<OrderUpdateState>

    data class OrderUpdateState(
            val lastSuccessfulUpdate: DateTime?,
            val lastError: Throwable?,
            val isUpdating: Boolean
    )
}
