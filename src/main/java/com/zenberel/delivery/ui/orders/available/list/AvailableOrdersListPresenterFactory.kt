/*
 * Builds the presenter for the available-orders list by passing the fragment's mode and a set of
 * injected services straight to the presenter's constructor. Nothing is created or transformed
 * here: apart from `fragment.mode`, each argument reaches the presenter unchanged, so this factory
 * only fixes which fragment property is read and the positional order the presenter expects.
 */
package com.zenberel.delivery.ui.orders.available.list

import app.abtesting.AbTestingProvider2
import app.clock.Clock
import com.zenberel.delivery.model.top_up.TopUpService
import com.zenberel.delivery.ui.orders.OrderSelectionProvider
import app.format.TemplateFormatter
import app.resources2.AnalyticsTracker
import ru.mibetec.base.di.BaseComponent
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courieractivity.CourierActivityProvider
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.order_list.OrderListItemsContract
import ru.mibetec.model.vehicle.VehicleRepository
import settings.AppSettings

class AvailableOrdersListPresenterFactory : BaseComponent() {
    /**
     * `fragment.mode` is read once, at the moment this is called, so the presenter receives the
     * value the getter returns then, not a link to the property; the fragment must have its mode
     * ready before the presenter is requested.
     */
    fun providePresenter(
        fragment: AvailableOrdersListFragment,
        appConfigProvider: AppConfigRepository,
        abTestingProvider: AbTestingProvider2,
        vehicleProvider: VehicleRepository,
        orderListItemsProvider: OrderListItemsContract,
        topUpBalanceProvider: TopUpService,
        country: Country,
        timeZoneProvider: AppSettings,
        clock: Clock,
        dateTimeFormatter: DateFormatter,
        currencyFormatUtils: CurrencyFormatUtils,
        strings: Strings,
        colors: AnalyticsTracker,
        apiTemplateFormatterContract: TemplateFormatter,
        orderSelectionProvider: OrderSelectionProvider,
        courierProvider: CourierProvider,
        locationTrackingProvider: LocationTrackingProvider,
        courierActivityProvider: CourierActivityProvider,
        deviceInfoProviderContract: DeviceConfigurationInfo
    ): AvailableOrdersListPresenter {
        // Arguments are positional, so their order must match the presenter's constructor exactly;
        // here it follows this method's parameter order, with the fragment replaced by its mode.
        return AvailableOrdersListPresenter(
            fragment.mode,
            appConfigProvider,
            abTestingProvider,
            vehicleProvider,
            orderListItemsProvider,
            topUpBalanceProvider,
            country,
            timeZoneProvider,
            clock,
            dateTimeFormatter,
            currencyFormatUtils,
            strings,
            colors,
            apiTemplateFormatterContract,
            orderSelectionProvider,
            courierProvider,
            locationTrackingProvider,
            courierActivityProvider,
            deviceInfoProviderContract
        )
    }
}
