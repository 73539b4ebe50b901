/*
 * Builds the OnboardingPresenter for an OnboardingDialogFragment, taking the onboarding from the
 * dialog's arguments and searching its chain of parent fragments for an OnboardingCallback.
 * Ancestors are checked nearest first. For each one it tests the Moxy presenter, then the TEA
 * store, then the MVVM view model, and it stops at the first match. If no ancestor matches, the
 * presenter gets a null callback.
 */
package com.zenberel.delivery.ui.onboarding

import androidx.fragment.app.Fragment
import com.zenberel.delivery.model.onboarding.OnboardingProvider2
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.logging.Log
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment

class OnboardingPresentationModule : RouterResolver() {

    fun onboardingPresenter(
        onboardingDialogFragment: OnboardingDialogFragment,
        onboardingProvider: OnboardingProvider2
    ): OnboardingPresenter {
        val onboarding = onboardingDialogFragment.onboarding
        var parent: Fragment? = onboardingDialogFragment.parentFragment
        // Logs the immediate parent's class name, or "undefined" when the dialog has no parent
        // fragment.
        Log.debug("FindCoordinator") { parent?.javaClass?.name ?: "undefined" }
        // Walk up the parent fragments until one of them exposes an OnboardingCallback
        var callback: OnboardingCallback? = null
        while (true) {
            val fragment = parent ?: break
            // BaseMoxyFragment is tried before BaseMoxyDialogFlowFragment, and a fragment that is
            // neither yields null here.
            val presenter = (fragment as? BaseMoxyFragment<*>)?.presenter
                ?: (fragment as? BaseMoxyDialogFlowFragment<*>)?.presenter
            if (presenter is OnboardingCallback) {
                callback = presenter
                break
            }
            val store = (fragment as? BaseTeaFragment<*, *>)?.store
            if (store is OnboardingCallback) {
                callback = store
                break
            }
            val viewModel = (fragment as? BaseMvvmFragment<*, *>)?.viewModel
            if (viewModel is OnboardingCallback) {
                callback = viewModel
                break
            }
            // Moving to the next ancestor ends the loop once parentFragment is null.
            parent = fragment.parentFragment
        }
        return OnboardingPresenter(onboarding, onboardingProvider, callback)
    }
}
