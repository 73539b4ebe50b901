/*
 * Builds TakingFlowPresenter from the given TakingFlowRouter and the router of the fragment's own
 * cicerone.
 */
package com.zenberel.delivery.ui.taking.flow

import ru.mibetec.base.di.RouterResolver

class TakingFlowModule : RouterResolver() {
    fun provideTakingFlowPresenter(
        fragment: TakingFlowFragment,
        takingFlowScreenFactory: TakingFlowRouter
    ): TakingFlowPresenter {
        return TakingFlowPresenter(takingFlowScreenFactory, fragment.cicerone.router)
    }
}
