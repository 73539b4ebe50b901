/*
 * Builds WithdrawPresenter once it finds a coordinator, which is the nearest ancestor fragment
 * whose presenter, store or view model implements HideKeyboardListener. At each level it checks
 * the Moxy presenter first, then the TEA store, then the MVVM view model, and stops at the first
 * match. If no ancestor up to the root matches, checkNotNull throws IllegalStateException naming
 * the fragment's class.
 */
package com.zenberel.delivery.ui.profile.wallet.withdrawal

import com.github.terrakok.cicerone.Router
import androidx.fragment.app.Fragment
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.withdraw.WithdrawProvider

class WithdrawPresentationModule : RouterResolver() {

    fun createPresenter(
        fragment: WithdrawFragment,
        appConfigProvider: AppConfigRepository,
        withdrawProvider: WithdrawProvider,
        currencyFormatUtils: CurrencyFormatUtils,
        router: Router,
        strings: Strings,
    ): WithdrawPresenter {
        // Walks up the parent fragments until one exposes a presenter, store or view model acting as coordinator
        var parent: Fragment? = fragment.parentFragment
        // Logs only the direct parent's class name, or undefined when the fragment has no parent.
        Log2.log("FindCoordinator") { parent?.javaClass?.name ?: "undefined" }
        var found: HideKeyboardListener? = null
        while (parent != null) {
            // A BaseMoxyFragment's presenter is tried first, and only when that cast gives null is
            // the BaseMoxyDialogFlowFragment presenter tried.
            val presenter = (parent as? BaseMoxyFragment<*>)?.presenter
                ?: (parent as? BaseMoxyDialogFlowFragment<*>)?.presenter
            if (presenter is HideKeyboardListener) {
                found = presenter
                break
            }
            val store = (parent as? BaseTeaFragment<*, *>)?.store
            if (store is HideKeyboardListener) {
                found = store
                break
            }
            val viewModel = (parent as? BaseMvvmFragment<*, *>)?.viewModel
            if (viewModel is HideKeyboardListener) {
                found = viewModel
                break
            }
            // Example: a WithdrawFragment inside a dialog-flow fragment inside a TEA fragment. The
            // first pass checks the dialog presenter, and if it is not a listener, the second pass
            // checks the TEA fragment's store.
            parent = parent.parentFragment
        }
        val coordinator = checkNotNull(found) {
            "Fragment " + fragment.javaClass.simpleName + " has no parent coordinator"
        }
        // The coordinator is passed on typed only as HideKeyboardListener, whichever of presenter,
        // store or view model was found.
        return WithdrawPresenter(
            coordinator = coordinator,
            appConfigProvider = appConfigProvider,
            withdrawProvider = withdrawProvider,
            currencyFormatUtils = currencyFormatUtils,
            router = router,
            strings = strings
        )
    }
}
