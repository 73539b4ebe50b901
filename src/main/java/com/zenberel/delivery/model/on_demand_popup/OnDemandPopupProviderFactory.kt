/*
 * Builds an OnDemandPopupProvider as an OnDemandPopupHandler, creating its OnDemandOrderApi from
 * the given ApiBuilder and passing the location and order sources straight through.
 */
package com.zenberel.delivery.model.on_demand_popup

import app.model.response.ApiBuilder
import app.ondemand.OnDemandOrderApi
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.order.OrderDataSource

class OnDemandPopupProviderFactory {
    fun create(
        builder: ApiBuilder,
        locationTrackingProvider: LocationTrackingProvider,
        orderProviderContract: OrderDataSource
    ): OnDemandPopupHandler {
        return OnDemandPopupProvider(
            builder.createApi(OnDemandOrderApi::class, "OnDemandPopupApi"),
            locationTrackingProvider,
            orderProviderContract
        )
    }
}
