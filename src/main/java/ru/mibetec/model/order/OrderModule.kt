/*
 * Wires the order layer: the OrderProvider built here serves as both OrderDataSource and
 * DocumentsSource, and AbandonOrderApi is created from the same ApiBuilder under its own name.
 */
package ru.mibetec.model.order

import app.model.response.ApiBuilder
import app.clock.Clock
import app.context.DocumentsSource
import order.remote.AbandonOrderApi
import order.remote.OrderApi
import ru.mibetec.base.model.database.CacheDatabase

class OrderModule {

    fun bindOrderProvider(contract: OrderDataSource): DocumentsSource = contract

    fun provideOrderProvider(clock: Clock, apiBuilder: ApiBuilder, database: CacheDatabase): OrderDataSource {
        return OrderProvider(
            clock,
            database,
            apiBuilder.createApi(OrderApi::class, "OrderApi")
        )
    }

    fun provideOrderAbandonApi(
            builder: ApiBuilder
    ): AbandonOrderApi {
        return builder.createApi(AbandonOrderApi::class, "OrderAbandonApi")
    }
}
