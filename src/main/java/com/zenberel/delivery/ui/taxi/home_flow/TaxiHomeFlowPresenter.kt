/*
 * On first view attach, sets the inner router's root to the screen from the provider, starting the
 * taxi home flow.
 */
package com.zenberel.delivery.ui.taxi.home_flow

import com.github.terrakok.cicerone.Router
import moxy.MvpView
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter

class TaxiHomeFlowPresenter(
    private val screenFactory: TaxiHomeFlowRouterProvider,
    router: Router,
) : BaseMoxyFlowPresenter<MvpView>(router) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // A later attach skips this step, so the user's navigation stack is not reset.
        innerRouter.newRootScreen(screenFactory.getRouter())
    }
}
