/*
 * Builds the waiting screen's view model for a fragment, keyed in ViewModelRegistry by the
 * fragment's uniqueId. Before building it, the factory climbs the fragment's parent chain to find
 * a coordinator implementing SecuritySelfieWaitingView, which may be a Moxy presenter, a TEA store
 * or an MVVM view model. The view model then passes link and logout actions to that coordinator.
 * The fragment must already be nested under such a parent when this runs.
 */
package ru.mibetec.ui.account_security.security_selfie.waiting

import com.github.terrakok.cicerone.Router
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.account_security.AccountSecurityProvider
import viewmodel.ViewModelRegistry

internal class SecuritySelfieWaitingPresentationModule : RouterResolver() {
    fun provideViewModel(
        fragment: SecuritySelfieWaitingFragment,
        accountSecurityProvider: AccountSecurityProvider,
        router: Router,
        strings: Strings
    ): SecuritySelfieWaitingViewModel = ViewModelRegistry.get(fragment.uniqueId) {
        // Finds the coordinator to which the fragment was attached by walking up its parent fragments.
        var parent = fragment.parentFragment
        Log2.debug("FindCoordinator") { parent?.javaClass?.name ?: "undefined" }
        var found: SecuritySelfieWaitingView? = null
        // At each ancestor the Moxy presenter is tried first, then the TEA store, then the MVVM
        // view model. The nearest matching ancestor wins, and ancestors further up are never
        // examined.
        while (parent != null) {
            val moxyCoordinator = (parent as? BaseMoxyFragment<*>)?.presenter
                ?: (parent as? BaseMoxyDialogFlowFragment<*>)?.presenter
            if (moxyCoordinator is SecuritySelfieWaitingView) {
                found = moxyCoordinator
                break
            }
            val teaCoordinator = (parent as? BaseTeaFragment<*, *>)?.store
            if (teaCoordinator is SecuritySelfieWaitingView) {
                found = teaCoordinator
                break
            }
            val mvvmCoordinator = (parent as? BaseMvvmFragment<*, *>)?.viewModel
            if (mvvmCoordinator is SecuritySelfieWaitingView) {
                found = mvvmCoordinator
                break
            }
            parent = parent.parentFragment
        }
        // Reaching the top of the chain without a match means the screen is not nested under a
        // coordinator, so creation fails instead of building a view model with no coordinator.
        val coordinator = found
            ?: throw IllegalStateException("Fragment ${fragment.javaClass.simpleName} has no parent coordinator")

        SecuritySelfieWaitingViewModel(
            accountSecurityProvider = accountSecurityProvider,
            coordinator = coordinator,
            router = router,
            strings = strings
        )
    }
}
