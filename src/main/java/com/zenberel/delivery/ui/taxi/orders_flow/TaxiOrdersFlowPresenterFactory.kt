/*
 * Builds the orders flow presenter, connecting it to the fragment's own Cicerone router and the
 * given screen factory.
 */
package com.zenberel.delivery.ui.taxi.orders_flow

import ru.mibetec.base.di.RouterResolver

class TaxiOrdersFlowPresenterFactory : RouterResolver() {

    fun createPresenter(fragment: TaxiOrdersFlowFragment, takingFlowScreenFactory: TaxiOrdersFlowScreens): TaxiOrdersFlowPresenter {
        return TaxiOrdersFlowPresenter(
            screenFactory = takingFlowScreenFactory,
            router = fragment.cicerone.router
        )
    }
}
