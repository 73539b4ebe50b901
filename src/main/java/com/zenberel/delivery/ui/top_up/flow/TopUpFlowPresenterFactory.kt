/*
 * Builds a TopUpFlowPresenter bound to the given fragment's own cicerone router and Source. The
 * presenter's screens therefore navigate inside that fragment's container rather than at activity
 * level.
 */
package com.zenberel.delivery.ui.top_up.flow

import app.abtesting.AbTestingProvider2
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.model.courier.CourierProvider

class TopUpFlowPresenterFactory : RouterResolver() {
    fun createPresenter(
        fragment: TopUpFlowFragment,
        abTestingProvider: AbTestingProvider2,
        courierProvider: CourierProvider
    ): TopUpFlowPresenter {
        return TopUpFlowPresenter(
            innerRouter = fragment.cicerone.router,
            source = fragment.source,
            abTestingProvider = abTestingProvider,
            courierProvider = courierProvider
        )
    }
}
