/*
 * Turns a click on the screen's button into an action for the shared onboarding presenter.
 */
package com.zenberel.delivery.ui.onboarding.regular

import com.zenberel.delivery.model.onboarding.local.OnboardingLinkAction
import com.zenberel.delivery.model.onboarding.local.OnboardingScreen
import com.zenberel.delivery.ui.onboarding.OnboardingPresenter
import moxy.MvpView
import ru.mibetec.base.ui.base.BaseMoxyPresenter

class OnboardingRegularScreenPresenter(private val onboardingScreen: OnboardingScreen, private val onboardingPresenter: OnboardingPresenter) : BaseMoxyPresenter<MvpView>() {
    fun handleButtonAction() {
        // A missing button, or a null result from parseLink, yields UnknownAction, so the parent
        // presenter is called on every click.
        val action = onboardingScreen.button?.parseLink() ?: OnboardingLinkAction.UnknownAction
        onboardingPresenter.handleAction(action)
    }
}
