/*
 * Builds the dialog presenter from the fragment's Cicerone router, a Screen produced by calling
 * initialScreenFactory, and the fragment's onDismissed callback.
 */
package ru.mibetec.base.ui.trivial

import ru.mibetec.base.di.RouterResolver

class TrivialFullscreenDialogFlowPresenterFactory : RouterResolver() {

    fun createPresenter(
        fragment: TrivialFullscreenDialogFlowFragment
    ): TrivialFullscreenDialogFlowPresenter {
        return TrivialFullscreenDialogFlowPresenter(
            fragment.cicerone.router,
            fragment.initialScreenFactory.invoke(),
            fragment.onDismissed,
        )
    }
}
