/*
 * Supplies the ConfirmEmailListener for the confirm-email fragment by searching its ancestor
 * fragments.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import androidx.fragment.app.Fragment
import dagger.Provides
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment

class ProfileSettingsConfirmEmailFieldModule : RouterResolver() {

    @Provides
    fun provideCoordinator(fragment : ProfileSettingsConfirmEmailFieldFragment) : ConfirmEmailListener {
        // The search starts at the parent, so the fragment itself is never checked. The nearest
        // ancestor that matches wins.
        var currentFragment: Fragment? = fragment.parentFragment
        var coordinator: ConfirmEmailListener? = null
        // Logs the class name of the immediate parent, or "undefined" when there is no parent.
        Log2.debug("FindCoordinator") { currentFragment?.let { it::class.java.name } ?: "undefined" }
        // Walk up the parent fragments until one of them provides a ConfirmEmailListener
        while (currentFragment != null) {
            // At each level the Moxy presenter is checked first, then the Tea store, then the MVVM
            // view model. A fragment that is not of a given base type yields null for that check.
            val presenterCoordinator = (currentFragment as? BaseMoxyFragment<*>)?.presenter
                ?: (currentFragment as? BaseMoxyDialogFlowFragment<*>)?.presenter
            if (presenterCoordinator is ConfirmEmailListener) {
                coordinator = presenterCoordinator
                break
            }
            val storeCoordinator = (currentFragment as? BaseTeaFragment<*, *>)?.store
            if (storeCoordinator is ConfirmEmailListener) {
                coordinator = storeCoordinator
                break
            }
            val viewModelCoordinator = (currentFragment as? BaseMvvmFragment<*, *>)?.viewModel
            if (viewModelCoordinator is ConfirmEmailListener) {
                coordinator = viewModelCoordinator
                break
            }
            currentFragment = currentFragment.parentFragment
        }
        // If no ancestor matches, injection fails with an IllegalStateException that names the
        // fragment class.
        return coordinator
            ?: throw IllegalStateException("Fragment ${fragment::class.java.simpleName} has no parent coordinator")
    }
}
