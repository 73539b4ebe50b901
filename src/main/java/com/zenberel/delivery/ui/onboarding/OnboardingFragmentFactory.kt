/*
 * Wraps an Onboarding as a dialog screen whose createFragment builds an OnboardingDialogFragment
 * for it and ignores the FragmentFactory it is given.
 */
package com.zenberel.delivery.ui.onboarding

import androidx.fragment.app.FragmentFactory
import com.zenberel.delivery.model.onboarding.local.Onboarding
import ru.mibetec.base.ui.base.DialogScreen

class OnboardingFragmentFactory(private val onboarding: Onboarding): DialogScreen {
    override fun createFragment(factory: FragmentFactory): OnboardingDialogFragment {
        return OnboardingDialogFragment.create(onboarding)
    }
}
