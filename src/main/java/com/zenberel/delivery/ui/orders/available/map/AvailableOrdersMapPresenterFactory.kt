/*
 * Builds the presenter for the available-orders map, combining injected services with two values
 * taken from the hosting fragment: a callback found on its parent fragment and a preferences file
 * dedicated to this map. Both are read through `require*` calls, so the fragment must be attached,
 * and nested in a suitable parent, before `providePresenter` runs.
 */
package com.zenberel.delivery.ui.orders.available.map

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import app.resources2.AnalyticsTracker
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo
import ru.mibetec.model.heatmap.HeatmapProvider
import ru.mibetec.model.order.OrderDataSource
import ru.mibetec.model.order_batch.OrderBatchRepository
import ru.mibetec.model.order_list.OrderListItemsContract
import ru.mibetec.model.region.RegionProvider2

class AvailableOrdersMapPresenterFactory : RouterResolver() {
    fun providePresenter(
        fragment: AvailableOrdersMapFragment,
        orderListItemsProvider: OrderListItemsContract,
        orderProvider: OrderDataSource,
        orderBatchProvider: OrderBatchRepository,
        regionProvider: RegionProvider2,
        appConfigProvider: AppConfigRepository,
        strings: Strings,
        heatmapProvider: HeatmapProvider,
        countryProviderContract: CountryStore,
        profileSettingsProvider: ProfileSettingsProvider,
        colors: AnalyticsTracker,
        courierProvider: CourierProvider,
        deviceInfoProviderContract: DeviceConfigurationInfo
    ): AvailableOrdersMapPresenter {
        // `requireParentFragment()` throws if the fragment has no parent fragment, and the cast
        // throws `ClassCastException` if that parent does not implement
        // `AvailableOrdersMapCallback`; the map fragment can therefore only be hosted as a child
        // of a fragment that implements it.
        val callback = fragment.requireParentFragment() as AvailableOrdersMapCallback
        // `requireContext()` throws when the fragment is not attached. Every presenter built here
        // opens the same named file, so values stored there persist across presenter and fragment
        // instances.
        val sharedPreferences = fragment.requireContext().getSharedPreferences(
            "available_orders_map",
            // Context.MODE_PRIVATE
            0
        )
        // The argument order differs from this method's parameter list (country store first, then
        // courier and profile settings); it follows the presenter's positional constructor, so
        // reordering either side needs care.
        return AvailableOrdersMapPresenter(
            countryProviderContract,
            courierProvider,
            profileSettingsProvider,
            heatmapProvider,
            orderProvider,
            orderListItemsProvider,
            orderBatchProvider,
            regionProvider,
            appConfigProvider,
            callback,
            sharedPreferences,
            strings,
            colors,
            deviceInfoProviderContract
        )
    }
}
