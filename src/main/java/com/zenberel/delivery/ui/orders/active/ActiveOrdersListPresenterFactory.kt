/*
 * Creates an ActiveOrdersListPresenter from a fragment and a set of providers, formatters and
 * settings. All arguments except the fragment are forwarded unchanged, in the order the
 * presenter's constructor takes them. The only thing read from the fragment is its
 * hideOrdersFromCurrentContract value, so the presenter never receives the fragment itself.
 */
package com.zenberel.delivery.ui.orders.active

import app.clock.Clock
import com.zenberel.delivery.model.contract.ContractProvider
import app.format.TemplateFormatter
import app.resources2.AnalyticsTracker
import ru.mibetec.base.di.BaseComponent
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo
import ru.mibetec.model.order.version_history.VersionHistoryService
import ru.mibetec.model.order_list.OrderListItemsContract
import ru.mibetec.model.vehicle.VehicleRepository
import settings.AppSettings

class ActiveOrdersListPresenterFactory : BaseComponent() {

    /**
     * Each dependency is supplied by the caller and none is created here, so the presenter's
     * behaviour depends entirely on what is passed in.
     */
    fun createPresenter(
        fragment: ActiveOrdersListFragment,
        orderListItemsProvider: OrderListItemsContract,
        orderVersionHistoryProvider: VersionHistoryService,
        contractProvider: ContractProvider,
        vehicleProvider: VehicleRepository,
        country: Country,
        timeZoneProvider: AppSettings,
        clock: Clock,
        dateTimeFormatter: DateFormatter,
        currencyFormatUtils: CurrencyFormatUtils,
        strings: Strings,
        colors: AnalyticsTracker,
        apiTemplateFormatterContract: TemplateFormatter,
        courierProvider: CourierProvider,
        deviceInfoProviderContract: DeviceConfigurationInfo
    ): ActiveOrdersListPresenter {
        // hideOrdersFromCurrentContract is read from the fragment once, at the moment this call
        // runs, and goes in as the first constructor argument.
        return ActiveOrdersListPresenter(
            fragment.hideOrdersFromCurrentContract,
            orderListItemsProvider,
            orderVersionHistoryProvider,
            contractProvider,
            vehicleProvider,
            country,
            timeZoneProvider,
            clock,
            dateTimeFormatter,
            currencyFormatUtils,
            strings,
            colors,
            apiTemplateFormatterContract,
            courierProvider,
            deviceInfoProviderContract
        )
    }
}
