package com.zenberel.delivery.ui.contract_onboarding

/**
 * The contract onboarding pages: which step shows, which controls it offers, and closing.
 */
interface ContractOnboardingView {

    fun setCurrentStep(step: Int, smoothTransition: Boolean)

    fun setButtonSet(set: ContractOnboardingFragment.ButtonSet)

    fun close()
}
