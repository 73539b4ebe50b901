/*
 * Opens order pages on the flow's inner router and holds back a request made before the view first
 * attaches.
 */
package com.zenberel.delivery.ui.taxi.orders_flow

import com.zenberel.delivery.ui.taking.home.OrderPage
import moxy.MvpView
import com.github.terrakok.cicerone.Router
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter

class TaxiOrdersFlowPresenter(
        private val screenFactory: TaxiOrdersFlowScreens,
        router: Router,
) : BaseMoxyFlowPresenter<MvpView>(router) {

    // A page requested before the first view attach is opened once the view attaches
    private var pendingPage: OrderPage? = null
    private var viewAttached: Boolean = false

    /**
     * Before the first attach only the latest page is kept, because each call overwrites the
     * earlier one.
     */
    fun openPage(page: OrderPage) {
        if (viewAttached) {
            innerRouter.navigateTo(screenFactory.getOrderPageScreen(page))
        } else {
            pendingPage = page
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Navigates to the buffered page, which is null if nothing was requested. The flag is set
        // afterwards, so from then on openPage navigates directly.
        innerRouter.navigateTo(screenFactory.getOrderPageScreen(pendingPage))
        viewAttached = true
    }
}
