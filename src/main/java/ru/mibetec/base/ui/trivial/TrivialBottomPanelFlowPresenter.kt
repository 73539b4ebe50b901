/*
 * Drives the bottom panel flow. On the first view attach, it sets the initial screen as the inner
 * router's root. Back and close only collapse the panel; onPanelDismissed then runs onDismissed
 * before dismissing the view.
 */
package ru.mibetec.base.ui.trivial

import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.Screen
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter

class TrivialBottomPanelFlowPresenter(
    innerRouter: Router,
    private val initialScreen: Screen,
    private val onDismissed: () -> Unit
) : BaseMoxyFlowPresenter<TrivialBottomPanelFlowView>(innerRouter) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        innerRouter.newRootScreen(initialScreen)
    }

    fun onBackPressed() {
        viewState.collapsePanel()
    }

    fun onCloseClicked() {
        viewState.collapsePanel()
    }

    fun onPanelDismissed() {
        onDismissed()
        viewState.dismiss()
    }
}
