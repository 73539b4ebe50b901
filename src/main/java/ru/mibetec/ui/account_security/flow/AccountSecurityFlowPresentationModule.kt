/*
 * Gets the flow view model from ViewModelRegistry under the fragment's unique id, and finds the
 * coordinator it reports to by walking up the parent fragments. At each level it tries a Moxy
 * presenter, then a TEA store, then an MVVM view model, and stops at the first one that is an
 * AccountSecurityFlowView.
 */
package ru.mibetec.ui.account_security.flow

import androidx.fragment.app.Fragment
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.account_security.AccountSecurityProvider
import viewmodel.ViewModelRegistry

/**
 * Builds the flow's view model; its coordinator is the nearest ancestor whose presenter, store or
 * view model is an AccountSecurityFlowView (the authorization flow).
 */
class AccountSecurityFlowPresentationModule : RouterResolver() {

    /**
     * The model is keyed by the fragment's uniqueId, and the coordinator search inside the factory
     * lambda runs whenever the registry calls that lambda.
     */
    fun provideViewModel(
        fragment: AccountSecurityFlowFragment,
        accountSecurityProvider: AccountSecurityProvider,
        host: AccountSecurityFlowHost,
        screenFactory: AccountSecurityFlowRouter,
        strings: Strings
    ): AccountSecurityFlowViewModel = ViewModelRegistry.get(fragment.uniqueId) {
        // Navigation uses the router of this fragment's own cicerone.
        AccountSecurityFlowViewModel(
            fragment.cicerone.router,
            findCoordinator(fragment),
            accountSecurityProvider,
            host,
            screenFactory,
            strings
        )
    }

    private fun findCoordinator(fragment: AccountSecurityFlowFragment): AccountSecurityFlowView {
        var parent: Fragment? = fragment.parentFragment
        // Logs the direct parent's class name, or undefined when there is no parent.
        Log2.debug("FindCoordinator") { parent?.javaClass?.name ?: "undefined" }
        while (parent != null) {
            // A Moxy fragment's presenter is checked first, then a Moxy dialog flow fragment's
            // presenter, then a TEA store, then an MVVM view model. The closest ancestor with a
            // match wins.
            val candidate = ((parent as? BaseMoxyFragment<*>)?.presenter
                ?: (parent as? BaseMoxyDialogFlowFragment<*>)?.presenter) as? AccountSecurityFlowView
                ?: (parent as? BaseTeaFragment<*, *>)?.store as? AccountSecurityFlowView
                ?: (parent as? BaseMvvmFragment<*, *>)?.viewModel as? AccountSecurityFlowView
            if (candidate != null) {
                return candidate
            }
            // Climbs one level.
            parent = parent.parentFragment
        }
        // Reaching the top without a match throws IllegalStateException, so this flow must sit
        // under such a coordinator.
        error("Fragment ${fragment.javaClass.simpleName} has no parent coordinator")
    }
}
