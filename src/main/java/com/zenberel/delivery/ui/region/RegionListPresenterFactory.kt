/*
 * Builds a RegionListPresenter from the injected stores and strings, taking the country from the
 * fragment's arguments.
 */
package com.zenberel.delivery.ui.region

import ru.mibetec.base.di.BaseComponent
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.order_list.OrderListItemsContract
import ru.mibetec.model.region.RegionProvider2 as RegionProviderContract

class RegionListPresenterFactory : BaseComponent() {

    fun createPresenter(
        fragment: RegionListFragment,
        countryProviderContract: CountryStore,
        regionProviderContract: RegionProviderContract,
        orderListItemsProvider: OrderListItemsContract,
        strings: Strings
    ): RegionListPresenter {
        // Reading selectedCountryArg triggers its lazy argument read, so the fragment must already
        // hold arguments from createArguments, or this call throws.
        return RegionListPresenter(
            fragment.selectedCountryArg,
            countryProviderContract,
            regionProviderContract,
            orderListItemsProvider,
            strings
        )
    }
}
