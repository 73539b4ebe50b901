/*
 * Builds the failed-delivery service by creating the check-in API from the ApiBuilder with
 * ApiType.NEW_2_x and passing the other dependencies through unchanged.
 */
package ru.mibetec.model.fail_delivery

import app.clock.Clock
import app.model.response.ApiBuilder
import checkin.CheckinApi
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.model.order.OrderDataSource
import ru.mibetec.model.order.version_history.VersionHistoryService

class FailedDeliveryProviderFactory {
    fun create(
        orderProvider: OrderDataSource, 
        orderVersionHistoryProvider: VersionHistoryService,
        apiBuilder: ApiBuilder,
        clock: Clock
    ) : FailDeliveryService
    {
        return FailedDeliveryProvider(
            orderProvider = orderProvider,
            orderVersionHistoryProvider = orderVersionHistoryProvider,
            api = apiBuilder.createApi(CheckinApi::class.java, ApiType.NEW_2_x),
            clock = clock
        )
    }
}
