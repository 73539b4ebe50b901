/*
 * Builds a TrivialFlowPresenter from the fragment's Cicerone router and the Screen its parcelled
 * ScreenBuilder produces.
 */
package ru.mibetec.base.ui.trivial

import ru.mibetec.base.di.RouterResolver

class TrivialFlowPresenterFactory : RouterResolver() {

    fun createPresenter(fragment: TrivialFlowFragment): TrivialFlowPresenter {
        return TrivialFlowPresenter(
            fragment.cicerone.router,
            fragment.initialScreenBuilder.getScreen()
        )
    }
}
