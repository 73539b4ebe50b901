/*
 * Builds the version history service by creating an OrderVersionHistoryDao from the cache database
 * and wiring it to the order source and clock.
 */
package ru.mibetec.model.order.version_history

import app.clock.Clock
import ru.mibetec.base.model.database.CacheDatabase
import ru.mibetec.model.order.OrderDataSource
import versionhistory.OrderVersionHistoryDao

class OrderVersionHistoryFactory {
    fun create(orderProvider: OrderDataSource, database: CacheDatabase, clock: Clock): VersionHistoryService {
        return OrderVersionHistoryProvider(
            orderProvider,
            database.createDao(OrderVersionHistoryDao::class.java),
            clock
        )
    }
}
