/*
 * Wires the order-list provider. One named OrderListService API is created and shared by the
 * provider and by the available, active and completed network resources. The provider also
 * receives the database-backed archive DAO and the clock. createDocumentsSource returns the same
 * contract object under its DocumentsSource type, so both views refer to one provider.
 */
package ru.mibetec.model.order_list

import data.archive.ArchiveItemDao
import app.model.response.ApiBuilder
import app.orders.OrderListService
import ru.mibetec.base.model.database.CacheDatabase
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.order.OrderDataSource
import ru.mibetec.model.order_batch.OrderBatchRepository
import ru.mibetec.model.order_list.local.ActiveItemsListNetworkResource
import ru.mibetec.model.order_list.local.AvailableItemsListNetworkResource
import ru.mibetec.model.order_list.local.CompletedOrdersListNetworkResource
import app.context.DocumentsSource
import app.clock.Clock

class OrderListModule {

    fun createItemsProvider(
        courierProvider: CourierProvider,
        orderProvider: OrderDataSource,
        orderBatchProvider: OrderBatchRepository,
        appConfigProvider: AppConfigRepository,
        apiBuilder: ApiBuilder,
        database: CacheDatabase,
        clock: Clock
    ): OrderListItemsContract {
        // Created once, so the provider and all three network resources use the same API instance.
        val orderListApi = apiBuilder.createNamedApi(OrderListService::class, "OrderListApi")
        return OrderListItemsProvider(
            courierProvider,
            orderProvider,
            orderBatchProvider,
            appConfigProvider,
            orderListApi,
            AvailableItemsListNetworkResource(
                orderListApi,
                appConfigProvider,
                clock
            ),
            ActiveItemsListNetworkResource(
                orderListApi,
                database,
                orderProvider,
                orderBatchProvider,
                clock
            ),
            CompletedOrdersListNetworkResource(
                orderListApi,
                orderProvider,
                clock
            ),
            database.createDao(ArchiveItemDao::class.java),
            clock
        )
    }

    /**
     * Creates no new object: the contract already extends DocumentsSource.
     */
    fun createDocumentsSource(contract: OrderListItemsContract): DocumentsSource = contract

}
