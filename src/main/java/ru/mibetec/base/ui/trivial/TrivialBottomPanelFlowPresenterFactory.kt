/*
 * Builds a TrivialBottomPanelFlowPresenter from the fragment's Cicerone router, the screen its
 * initialScreenFactory returns, and get2() cast to a callback.
 */
package ru.mibetec.base.ui.trivial

import ru.mibetec.base.di.RouterResolver

class TrivialBottomPanelFlowPresenterFactory : RouterResolver() {

    fun createPresenter(fragment: TrivialBottomPanelFlowFragment): TrivialBottomPanelFlowPresenter {
        return TrivialBottomPanelFlowPresenter(
            fragment.cicerone.router,
            fragment.initialScreenFactory.invoke(),
            fragment.get2() as () -> Unit,
        )
    }
}
