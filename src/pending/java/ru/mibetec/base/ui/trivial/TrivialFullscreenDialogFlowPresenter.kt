/*
 * Drives the dialog flow. On first attach it sets initialScreen as the inner router's root. Back
 * presses and close taps run the same two steps in the same order: first onDismissed, then
 * viewState.dismiss().
 */
package ru.mibetec.base.ui.trivial

import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.Screen
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter

class TrivialFullscreenDialogFlowPresenter(
    innerRouter: Router,
    private val initialScreen: Screen,
    private val onDismissed: () -> Unit
) : BaseMoxyFlowPresenter<TrivialFullscreenDialogFlowView>(innerRouter) {

    /**
     * Moxy calls this once per presenter, so initialScreen reaches innerRouter.newRootScreen only once.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        innerRouter.newRootScreen(initialScreen)
    }

    fun onBackPressed() {
        onDismissed()
        viewState.dismiss()
    }

    fun onCloseClicked() {
        onDismissed()
        viewState.dismiss()
    }

}
