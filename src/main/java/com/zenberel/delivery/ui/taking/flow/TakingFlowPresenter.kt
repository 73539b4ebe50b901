/*
 * Drives navigation inside the taking flow through innerRouter. It swaps in order pages and opens
 * the home or map screen on retry or close.
 */
package com.zenberel.delivery.ui.taking.flow

import com.zenberel.delivery.ui.taking.home.OrderPage
import com.zenberel.delivery.ui.taking.home.TakingHomeCallbacks
import moxy.MvpView
import com.github.terrakok.cicerone.Router
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter

class TakingFlowPresenter(
    private val screenFactory: TakingFlowRouter,
    router: Router
) : BaseMoxyFlowPresenter<MvpView>(router), TakingHomeCallbacks {

    /**
     * The page requested before the first attach. If none was requested it stays null, and
     * onFirstViewAttach still passes that null on.
     */
    private var pendingPage: OrderPage? = null
    private var pendingAnimation: Boolean = false
    private var viewAttached = false

    fun showPage(page: OrderPage, animated: Boolean) {
        if (viewAttached) {
            innerRouter.replaceScreen(screenFactory.createOrderPageScreen(page, animated))
        } else {
            pendingPage = page
            pendingAnimation = animated
        }
    }

    override fun onRetry() {
        innerRouter.navigateTo(screenFactory.createHomeScreen())
    }

    override fun onClose() {
        innerRouter.navigateTo(screenFactory.createMapScreen())
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // viewAttached is set after this call, so later showPage calls replace the screen
        // directly. For example, showPage(X, true) before attach yields createOrderPageScreen(X,
        // true) here.
        innerRouter.replaceScreen(screenFactory.createOrderPageScreen(pendingPage, pendingAnimation))
        viewAttached = true
    }
}
