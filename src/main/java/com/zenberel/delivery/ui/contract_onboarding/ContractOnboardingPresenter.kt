package com.zenberel.delivery.ui.contract_onboarding

import javax.inject.Inject

/**
 * Steps through the onboarding pages. The first page only moves forward, the last one only
 * finishes; back on the first page closes the screen. The view is held between attachView and
 * detachView, and gets the current step again on every attach.
 */
class ContractOnboardingPresenter @Inject constructor() {

    private var view: ContractOnboardingView? = null

    private var step = 0

    fun attachView(view: ContractOnboardingView) {
        this.view = view
        showStep(smoothTransition = false)
    }

    fun detachView() {
        view = null
    }

    fun showPreviousStep() {
        if (step > 0) {
            step--
            showStep(smoothTransition = true)
        }
    }

    fun showNextStep() {
        if (step < STEPS_COUNT - 1) {
            step++
            showStep(smoothTransition = true)
        }
    }

    fun finishOnboarding() {
        view?.close()
    }

    fun onBackPressed() {
        if (step > 0) {
            showPreviousStep()
        } else {
            view?.close()
        }
    }

    private fun showStep(smoothTransition: Boolean) {
        val view = view ?: return
        view.setCurrentStep(step, smoothTransition)
        view.setButtonSet(
            when (step) {
                0 -> ContractOnboardingFragment.ButtonSet.NAVIGATION_ONLY_FORWARD
                STEPS_COUNT - 1 -> ContractOnboardingFragment.ButtonSet.FINISH
                else -> ContractOnboardingFragment.ButtonSet.NAVIGATION
            }
        )
    }

    companion object {
        /** The fragment's pager shows the same number of pages. */
        private const val STEPS_COUNT = 5
    }
}
