/*
 * Creates a GeofenceProvider and returns it as a GeofenceHandler, so callers see only that
 * interface.
 */
package com.zenberel.delivery.location.geofence

import android.content.Context
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.order_list.OrderListItemsContract

class GeofenceProviderFactory {

    fun createProvider(
        context: Context,
        locationTrackingProvider: LocationTrackingProvider,
        orderListItemsProvider: OrderListItemsContract
    ): GeofenceHandler {
        return GeofenceProvider(
            context, locationTrackingProvider, orderListItemsProvider
        )
    }
}
