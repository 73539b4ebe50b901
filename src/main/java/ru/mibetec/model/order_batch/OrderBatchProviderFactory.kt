/*
 * Builds the order batch repository: createProvider makes an OrderBatchApi client through
 * apiBuilder and combines it with the database, order source and clock in an OrderBatchProvider.
 * createDocumentsSource returns that same repository typed as DocumentsSource, which works because
 * the repository interface extends it.
 */
package ru.mibetec.model.order_batch

import app.model.response.ApiBuilder
import app.clock.Clock
import app.context.DocumentsSource
import app.remote.OrderBatchApi
import ru.mibetec.base.model.database.CacheDatabase
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.model.order.OrderDataSource

class OrderBatchProviderFactory {

    fun createProvider(apiBuilder: ApiBuilder, database: CacheDatabase, orderProvider: OrderDataSource, clock: Clock): OrderBatchRepository {
        val api: OrderBatchApi = apiBuilder.createNew(OrderBatchApi::class.java, ApiType.NEW_2_x, tag = "OrderBatchApi")
        return OrderBatchProvider(api, database, orderProvider, clock)
    }

    // Exposes the provider through its base contract
    fun createDocumentsSource(contract: OrderBatchRepository): DocumentsSource {
        return contract
    }
}
