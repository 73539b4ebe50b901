/*
 * Turns a tap on the image screen's button into a link action and hands it to the shared
 * onboarding presenter.
 */
package com.zenberel.delivery.ui.onboarding.fullscreen_image

import com.zenberel.delivery.model.onboarding.local.OnboardingLinkAction
import com.zenberel.delivery.model.onboarding.local.OnboardingScreen
import com.zenberel.delivery.ui.onboarding.OnboardingPresenter
import moxy.MvpView
import ru.mibetec.base.ui.base.BaseMoxyPresenter

class OnboardingFullscreenImagePresenter(
    private val screen: OnboardingScreen,
    private val parentPresenter: OnboardingPresenter
): BaseMoxyPresenter<MvpView>() {

    fun performButtonAction() {
        // With no button, or when parseLink returns null, UnknownAction is used, which makes the
        // parent move on or finish.
        val action = screen.button?.parseLink() ?: OnboardingLinkAction.UnknownAction
        parentPresenter.handleAction(action)
    }
}
