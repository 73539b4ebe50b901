/*
 * Builds a LocationTrackingProvider together with a new LocatorHolder, so each call yields a
 * provider with its own holder. The clock, context and test utilities reach only the holder, while
 * the app config and courier activity providers are given to both.
 */
package ru.mibetec.model.location

import android.content.Context
import app.clock.Clock
import ru.mibetec.base.utils.LocationPermissionProvider
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courieractivity.CourierActivityProvider
import ru.mibetec.model.location.locators.LocatorHolder
import testutils.TestUtilsProvider

class LocationTrackingProviderFactory {
    fun createLocationTrackingProvider(
        appConfigProvider: AppConfigRepository,
        clock: Clock,
        context: Context,
        courierActivityProvider: CourierActivityProvider,
        locationPermissionProvider: LocationPermissionProvider,
        testUtilsProvider: TestUtilsProvider,
    ): LocationTrackingProvider {
        // The holder and the provider share the same appConfigProvider and courierActivityProvider
        // instances.
        return LocationTrackingProvider(
            appConfigProvider = appConfigProvider,
            courierActivityProvider = courierActivityProvider,
            locatorHolder = LocatorHolder(
                appConfigProvider,
                clock,
                context,
                courierActivityProvider,
                testUtilsProvider
            ),
            locationPermissionProvider = locationPermissionProvider
        )
    }
}
