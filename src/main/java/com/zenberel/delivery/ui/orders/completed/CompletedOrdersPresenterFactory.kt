/*
 * Builds the completed-orders list presenter by forwarding injected services, including the router
 * and `screenFactory`, straight to its constructor. Unlike the available-orders factories, it
 * reads nothing from a fragment.
 */
package com.zenberel.delivery.ui.orders.completed

import app.clock.Clock
import app.format.TemplateFormatter
import com.github.terrakok.cicerone.Router
import app.resources2.AnalyticsTracker
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo
import ru.mibetec.model.order_list.OrderListItemsContract
import ru.mibetec.model.vehicle.VehicleRepository

class CompletedOrdersPresenterFactory : RouterResolver() {
    fun providePresenter(
        orderListItemsProvider: OrderListItemsContract,
        vehicleProvider: VehicleRepository,
        country: Country,
        apiTemplateFormatter: TemplateFormatter,
        currencyFormatUtils: CurrencyFormatUtils,
        dateTimeFormatter: DateFormatter,
        screenFactory: CompletedOrdersPresenterFactory2,
        router: Router,
        clock: Clock,
        strings: Strings,
        colors: AnalyticsTracker,
        courierProvider: CourierProvider,
        deviceInfoProviderContract: DeviceConfigurationInfo,
    ): CompletedOrdersListPresenter {
        // Positional order follows the presenter's constructor, not this method's parameters:
        // `currencyFormatUtils` and `apiTemplateFormatter` are swapped relative to the parameter
        // list, so keep that order when editing.
        return CompletedOrdersListPresenter(
            orderListItemsProvider,
            vehicleProvider,
            country,
            currencyFormatUtils,
            apiTemplateFormatter,
            dateTimeFormatter,
            screenFactory,
            router,
            clock,
            strings,
            colors,
            courierProvider,
            deviceInfoProviderContract,
        )
    }
}
