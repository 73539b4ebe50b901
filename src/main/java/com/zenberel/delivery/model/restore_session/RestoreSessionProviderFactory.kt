/*
 * Builds the RestoreSessionProvider2 used for session restore, passing the device id provider,
 * country store, API builder factory and context straight to RestoreSessionProvider.
 */
package com.zenberel.delivery.model.restore_session

import android.content.Context
import network.ApiBuilderFactory
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.base.model.device_id.DeviceIdProvider2
import ru.mibetec.model.courier.remote.CourierAdapters

class RestoreSessionProviderFactory {

    /**
     * Each call returns a new provider; the factory keeps no state.
     */
    fun createRestoreSessionProvider(
        deviceIdProvider: DeviceIdProvider2,
        countryProvider: CountryStore,
        apiBuilderFactory: ApiBuilderFactory,
        @Suppress("UNUSED_PARAMETER") adapter: CourierAdapters.FullModel,
        context: Context
    ): RestoreSessionProvider2 {
        return RestoreSessionProvider(
            deviceIdProvider,
            countryProvider,
            apiBuilderFactory,
            context
        )
    }
}
