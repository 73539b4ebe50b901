/*
 * Assembles a PaidWaitingProvider from the caller's collaborators. It adds two values of its own:
 * a PaidWaitingStorage DAO obtained from the cache database, and the shared I/O background
 * scheduler, so callers never pass a scheduler.
 */
package com.zenberel.delivery.model.order.waiting

import app.clock.Clock
import app.context.AppSchedulers
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import ru.mibetec.base.model.database.CacheDatabase
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.geocoder.Geocoder2
import ru.mibetec.model.order_list.OrderListItemsContract

class PaidWaitingProviderFactory {

    fun createPaidWaitingProvider(appConfigProvider: AppConfigRepository,
                                  clock: Clock,
                                  database: CacheDatabase,
                                  globalPushHandlerContract: GlobalPushHandlerContract,
                                  orderListItemsProvider: OrderListItemsContract,
                                  geocoderProvider: Geocoder2): PaidWaitingProvider {
        // Arguments are positional, so their order must match the PaidWaitingProvider constructor.
        // The database is asked for a storage DAO on every call.
        return PaidWaitingProvider(
            appConfigProvider,
            clock,
            database.createDao(PaidWaitingStorage::class.java),
            globalPushHandlerContract,
            orderListItemsProvider,
            AppSchedulers.ioBackgroundScheduler,
            geocoderProvider
        )
    }

}
