/*
 * Drives the survey's inner navigation and tells the view when to close. On first view attach it
 * opens the text screen for the order id as root. A selected rating replaces the current screen
 * with the conclusion for that rating. Copying a promo code pushes a form screen with the message.
 * Close, back and finish all hide the keyboard and collapse the panel, and dismissal follows later
 * through dismissView.
 */
package ru.mibetec.ui.nps_survey.flow

import com.github.terrakok.cicerone.Router
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.model.shared.OrderId
import ru.mibetec.ui.nps_survey.nps_survey_conclusion.NpsSurveyConclusionListener
import ru.mibetec.ui.nps_survey.nps_survey_form.NpsSurveyFormListener

class NpsSurveyFlowPresenter(
    private val orderId: OrderId?,
    innerRouter: Router,
    private val screenFactory: NpsSurveyFlowScreenFactory,
) : BaseMoxyFlowPresenter<NpsSurveyFlowView>(innerRouter),
   NpsSurveyConclusionListener,
   NpsSurveyFormListener
{

    override fun onRatingSelected(rating: Int) {
        viewState.closeKeyboard()
        // Replacing rather than pushing keeps the previous screen out of the back stack.
        innerRouter.replaceScreen(screenFactory.createConclusionScreen(rating))
    }
    override fun onPromoCodeCopyClicked(messageToShare: String) {
        innerRouter.navigateTo(screenFactory.createFormScreen(messageToShare))
    }
    override fun onCloseClicked() {
        viewState.closeKeyboard()
        viewState.collapse()
    }

    fun dismissView() {
        viewState.dismiss()
    }

    fun onBackPressed() {
        viewState.closeKeyboard()
        viewState.collapse()
    }

    fun onFinishClicked() {
        viewState.closeKeyboard()
        viewState.collapse()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        innerRouter.newRootScreen(screenFactory.createTextScreen(orderId?.value))
    }
}
