/*
 * Builds a RouteFlowPresenter from the route flow fragment's Cicerone router and the screen
 * builder passed in by the caller.
 */
package com.zenberel.delivery.ui.contract.flow

import com.github.terrakok.cicerone.Router
import ru.mibetec.base.di.RouterResolver

class RouteFlowPresenterFactory : RouterResolver() {

    fun createPresenter(
        fragment: RouteFlowFragment,
        routeFlowScreenFactoryContract: RouteHomeSubcomponentBuilder,
    ): RouteFlowPresenter {
        return RouteFlowPresenter(
            routeFlowScreenFactoryContract,
            fragment.cicerone.router as Router,
        )
    }
}
