/*
 * Keeps the inner navigation stack of the contract-route flow down to one home screen, whose
 * starting tab follows the requested OrderPage. onFirstViewAttach builds the first root screen and
 * uses any page stored by an earlier showPage call. Later showPage calls replace the root straight
 * away.
 */
package com.zenberel.delivery.ui.contract.flow

import com.zenberel.delivery.ui.contract.home.RouteHomePage
import com.zenberel.delivery.ui.taking.home.OrderPage
import moxy.MvpView
import com.github.terrakok.cicerone.Router
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter

class RouteFlowPresenter(
    private val screenFactory: RouteHomeSubcomponentBuilder,
    router: Router,
) : BaseMoxyFlowPresenter<MvpView>(
    router
) {

    private var pendingPage: OrderPage? = null

    private var firstViewAttached = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // With no earlier showPage call, pendingPage is null, so the home screen is created with a
        // null page and no initial tab argument.
        innerRouter.newRootScreen(screenFactory.createHomeComponent(pendingPage?.toRouteHomePage()))
        // Set only after the first root exists, so a showPage that arrives before attach is stored
        // instead of being routed into an empty stack.
        firstViewAttached = true
    }

    fun showPage(page: OrderPage) {
        if (firstViewAttached) {
            innerRouter.newRootScreen(screenFactory.createHomeComponent(page.toRouteHomePage()))
        } else {
            pendingPage = page
        }
    }

    /**
     * Only COMPLETED maps to COMPLETED_ORDERS, and every other OrderPage opens CONTRACT_ROUTE, so
     * HANGING_ACTIVE_ORDERS is never chosen here.
     */
    private fun OrderPage.toRouteHomePage(): RouteHomePage {
        return when (this) {
            OrderPage.COMPLETED -> RouteHomePage.COMPLETED_ORDERS
            else -> RouteHomePage.CONTRACT_ROUTE
        }
    }
}
