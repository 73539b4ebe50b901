/*
 * Creates the flow presenter using the fragment's own cicerone router, so the flow's navigation
 * stays tied to that fragment.
 */
package com.zenberel.delivery.ui.taxi.home_flow

import ru.mibetec.base.di.RouterResolver

class TaxiHomeFlowPresenterFactory : RouterResolver() {

    fun createFlowPresenter(
        fragment: TaxiHomeFlowFragment,
        takingFlowScreenFactory: TaxiHomeFlowRouterProvider,
    ) = TaxiHomeFlowPresenter(
        takingFlowScreenFactory,
        fragment.cicerone.router
    )
}
