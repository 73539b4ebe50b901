/*
 * Builds the failed-selfie view model inside the factory block passed to ViewModelRegistry.get,
 * keyed by the fragment's uniqueId. It climbs the fragment's parent chain looking for a
 * coordinator, then passes that coordinator, the router and the strings to FailedViewModel. If the
 * climb reaches the top without a match, construction fails rather than producing a model with no
 * coordinator.
 */
package ru.mibetec.ui.account_security.security_selfie.failed

import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.Router
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import viewmodel.ViewModelRegistry

/**
 * Its coordinator is the nearest ancestor whose presenter, store or view model is a
 * SecuritySelfieFailedView (the account security flow).
 */
class SecuritySelfieFailedPresentationModule : RouterResolver() {

    fun provideViewModel(
        fragment: SecuritySelfieFailedFragment,
        router: Router,
        strings: Strings,
    ): FailedViewModel = ViewModelRegistry.get(fragment.uniqueId) {
        var parent: Fragment? = fragment.parentFragment
        // Logs only the direct parent's class name, or "undefined" when the fragment has no
        // parent.
        Log2.debug("FindCoordinator") { parent?.javaClass?.name ?: "undefined" }
        var coordinator: SecuritySelfieFailedView? = null
        while (parent != null && coordinator == null) {
            // Each level is tried in a fixed order: a Moxy presenter (plain or dialog-flow
            // fragment), then a TEA store, then an MVVM view model. A candidate that doesn't
            // implement SecuritySelfieFailedView casts to null, so the next kind is tried.
            coordinator = ((parent as? BaseMoxyFragment<*>)?.presenter
                ?: (parent as? BaseMoxyDialogFlowFragment<*>)?.presenter) as? SecuritySelfieFailedView
                ?: (parent as? BaseTeaFragment<*, *>)?.store as? SecuritySelfieFailedView
                ?: (parent as? BaseMvvmFragment<*, *>)?.viewModel as? SecuritySelfieFailedView
            // The loop stops on the first match or when parentFragment becomes null at the root.
            parent = parent.parentFragment
        }
        // With no match, error throws an IllegalStateException that names the fragment class.
        FailedViewModel(
            coordinator ?: error("Fragment ${fragment.javaClass.simpleName} has no parent coordinator"),
            router,
            strings,
        )
    }
}
