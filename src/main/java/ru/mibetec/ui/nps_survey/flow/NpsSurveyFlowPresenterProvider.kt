/*
 * Builds the flow presenter from the fragment's order id and the router of the fragment's own
 * cicerone, so navigation stays inside this flow's container.
 */
package ru.mibetec.ui.nps_survey.flow

import com.github.terrakok.cicerone.Router
import ru.mibetec.base.di.RouterResolver

class NpsSurveyFlowPresenterProvider : RouterResolver() {

    fun createPresenter(fragment: NpsSurveyFlowFragment, screenFactory: NpsSurveyFlowScreenFactory): NpsSurveyFlowPresenter {
        return NpsSurveyFlowPresenter(
            fragment.orderId,
            fragment.cicerone.router as Router,
            screenFactory
        )
    }
}
