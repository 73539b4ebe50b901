/*
 * Builds the cluster list presenter, taking the item descriptors from the fragment and handing the
 * injected dependencies to the presenter constructor in its parameter order.
 */
package com.zenberel.delivery.ui.orders.available.cluster_list

import app.clock.Clock
import app.resources2.AnalyticsTracker
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.order_list.OrderListItemsContract
import ru.mibetec.model.vehicle.VehicleRepository
import app.format.TemplateFormatter
import settings.AppSettings

class AvailableClusterOrdersListModule : RouterResolver() {

    /**
     * fragment.items is read here, so the fragment's arguments must already be set, as newInstance
     * does, before this runs. The AnalyticsTracker arrives under the name colors and is passed on
     * as the presenter's colors source.
     */
    fun providePresenter(
        fragment: AvailableClusterOrdersListFragment,
        vehicleProvider: VehicleRepository,
        orderListItemsProvider: OrderListItemsContract,
        country: Country,
        timeZoneProvider: AppSettings,
        clock: Clock,
        dateTimeFormatter: DateFormatter,
        currencyFormatUtils: CurrencyFormatUtils,
        strings: Strings,
        colors: AnalyticsTracker,
        apiTemplateFormatterContract: TemplateFormatter,
    ): AvailableClusterOrdersListPresenter {
        return AvailableClusterOrdersListPresenter(
            fragment.items,
            vehicleProvider,
            orderListItemsProvider,
            country,
            timeZoneProvider,
            clock,
            dateTimeFormatter,
            currencyFormatUtils,
            strings,
            colors,
            apiTemplateFormatterContract,
        )
    }
}
