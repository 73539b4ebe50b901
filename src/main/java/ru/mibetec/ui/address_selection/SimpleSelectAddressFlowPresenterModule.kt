/*
 * Creates the flow presenter from the fragment's inner router, its parcelled parameters and the
 * callback obtained through get2.
 */
package ru.mibetec.ui.address_selection

import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.utils.GeoLocation

class SimpleSelectAddressFlowPresenterModule : RouterResolver() {

    /**
     * The cast assumes get2 returns a (String, GeoLocation?) -> Unit. At runtime only the
     * two-argument function type is checked, not the parameter types.
     */
    fun providePresenter(
        fragment: SimpleSelectAddressFlowFragment,
        screenFactoryContract: AddressSelectionDependencies
    ) =
        SimpleSelectAddressFlowPresenter(
            fragment.cicerone.router,
            fragment.parameters.title,
            fragment.parameters.emptyQueryHint,
            fragment.parameters.initialSelectionMode,
            fragment.parameters.initialAddress,
            @Suppress("UNCHECKED_CAST") (fragment.get2() as (String, GeoLocation?) -> Unit),
            screenFactoryContract
        )
}
