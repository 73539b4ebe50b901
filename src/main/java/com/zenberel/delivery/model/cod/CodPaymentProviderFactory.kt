/*
 * Builds a CodPaymentProvider from app-level dependencies. Its one method takes the client app
 * config store from the config repository. It creates CodPaymentApi through the API builder under
 * the name "CodPaymentApi" and gets a FinishingCardPaymentDao from the cache database. It then
 * passes these, with the clock, push handler, device info, context, courier and location
 * providers, to the provider's constructor.
 */
package com.zenberel.delivery.model.cod

import android.content.Context
import app.model.response.ApiBuilder
import app.clock.Clock
import app.cod.CodPaymentApi
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import ru.mibetec.base.model.database.CacheDatabase
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo
import ru.mibetec.model.location.LocationTrackingProvider

class CodPaymentProviderFactory {
    fun provideCodPaymentProvider(
        builder: ApiBuilder,
        clock: Clock,
        appConfigProviderContract: AppConfigRepository,
        globalPushHandler: GlobalPushHandlerContract,
        deviceInfoProviderContract: DeviceConfigurationInfo,
        database: CacheDatabase,
        context: Context,
        courierProvider: CourierProvider,
        locationTrackingProvider: LocationTrackingProvider
    ): CodPaymentProvider {
        // The factory keeps no state, so each call builds and returns a new provider.
        return CodPaymentProvider(
            appConfigProviderContract.getClientAppConfigStore(),
            clock,
            builder.createApi(CodPaymentApi::class, "CodPaymentApi"),
            globalPushHandler,
            deviceInfoProviderContract,
            database.createDao(FinishingCardPaymentDao::class.java),
            context,
            courierProvider,
            locationTrackingProvider
        )
    }
}
