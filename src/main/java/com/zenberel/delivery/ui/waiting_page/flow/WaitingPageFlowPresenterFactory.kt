/*
 * Builds the flow presenter from a screen factory and the router of the fragment's Cicerone
 * instance.
 */
package com.zenberel.delivery.ui.waiting_page.flow

import com.github.terrakok.cicerone.Router
import ru.mibetec.base.di.RouterResolver

class WaitingPageFlowPresenterFactory : RouterResolver() {
    fun createPresenter(
        fragment: WaitingPageFlowFragment,
        screenFactory: WaitingPageFlowRouter
    ): WaitingPageFlowPresenter {
        // The cast throws ClassCastException if that router is not a Cicerone Router.
        return WaitingPageFlowPresenter(screenFactory, fragment.cicerone.router as Router)
    }
}
