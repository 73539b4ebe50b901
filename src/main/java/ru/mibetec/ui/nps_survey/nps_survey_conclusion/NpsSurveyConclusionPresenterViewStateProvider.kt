package ru.mibetec.ui.nps_survey.nps_survey_conclusion

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider".
internal open class `NpsSurveyConclusionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = NpsSurveyConclusionViewState()
}
