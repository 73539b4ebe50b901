/*
 * Builds an OrderFiltersSelectionPresenter by combining the services the caller passes in with two
 * values taken from the fragment: its enableWorkingModeOnSuccess flag and a private
 * shared-preferences store. The fragment must already be attached when createPresenter runs,
 * because requireContext throws otherwise.
 */
package com.zenberel.delivery.ui.order_filter

import android.content.Context
import ru.mibetec.base.di.BaseComponent
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.order_filter.OrderFilterService

class OrderFiltersSelectionPresenterFactory : BaseComponent() {
    fun createPresenter(
        fragment: OrderFiltersSelectionFragment,
        orderFilterProvider: OrderFilterService,
        appConfigProvider: AppConfigRepository,
        currencyFormatUtils: CurrencyFormatUtils,
        strings: Strings,
        courierProvider: CourierProvider,
        locationTrackingProvider: LocationTrackingProvider
    ): OrderFiltersSelectionPresenter {
        val enableWorkingModeOnSuccess = fragment.enableWorkingModeOnSuccess
        // Each call opens the same private preferences file named "filters", so every presenter
        // built here gets that one store.
        val sharedPreferences = fragment
                .requireContext()
                .getSharedPreferences("filters", Context.MODE_PRIVATE)

        return OrderFiltersSelectionPresenter(enableWorkingModeOnSuccess,
                orderFilterProvider,
                appConfigProvider,
                sharedPreferences,
                currencyFormatUtils,
                strings,
                courierProvider,
                locationTrackingProvider
        )
    }
}
