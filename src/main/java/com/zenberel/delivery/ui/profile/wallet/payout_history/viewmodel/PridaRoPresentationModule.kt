/*
 * Builds the PridaRoViewModel for a PridaRoFragment inside a factory passed to
 * ViewModelRegistry.get, keyed by the fragment's uniqueId. The factory searches the fragment's
 * ancestors for the nearest one whose presenter, store or view model implements PridaRoListener.
 * That object becomes the view model's listener. The view model also gets the source read from the
 * fragment arguments and the injected formatters, clock, router and strings.
 */
package com.zenberel.delivery.ui.profile.wallet.payout_history.viewmodel

import viewmodel.ViewModelRegistry
import com.github.terrakok.cicerone.Router
import androidx.fragment.app.Fragment
import com.zenberel.delivery.ui.profile.wallet.payout_history.view.PridaRoFragment
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.courier.PayoutTransactionsProvider

class PridaRoPresentationModule : RouterResolver() {

    fun provideViewModel(
        fragment: PridaRoFragment,
        payoutTransactionsProvider: PayoutTransactionsProvider,
        currencyFormatUtils: CurrencyFormatUtils,
        dateTimeFormatter: DateFormatter,
        clock: app.clock.Clock,
        router: Router,
        strings: Strings,
    ): PridaRoViewModel {
        return ViewModelRegistry.get(fragment.uniqueId) {
            // Walk up the parent fragments until one exposes a PridaRoListener
            var parent: Fragment? = fragment.parentFragment
            // Logs only the immediate parent's class name, or "undefined" when the fragment has no
            // parent.
            Log2.debug("FindCoordinator") { parent?.let { it::class.java.name } ?: "undefined" }
            var listener: PridaRoListener? = null
            // Each ancestor is checked in a fixed order: Moxy presenter, then TEA store, then MVVM
            // view model. The first match stops the walk. For example, if the parent matches
            // nothing and the grandparent's presenter implements the listener, the grandparent's
            // presenter is used.
            while (parent != null) {
                val presenter = (parent as? BaseMoxyFragment<*>)?.presenter
                    ?: (parent as? BaseMoxyDialogFlowFragment<*>)?.presenter
                if (presenter is PridaRoListener) {
                    listener = presenter
                    break
                }
                val store = (parent as? BaseTeaFragment<*, *>)?.store
                if (store is PridaRoListener) {
                    listener = store
                    break
                }
                val viewModel = (parent as? BaseMvvmFragment<*, *>)?.viewModel
                if (viewModel is PridaRoListener) {
                    listener = viewModel
                    break
                }
                // Climbs one level at a time, and the loop ends at a fragment that has no parent.
                parent = parent.parentFragment
            }
            // This screen cannot work on its own. It must sit somewhere under a fragment whose
            // presenter, store or view model implements PridaRoListener.
            if (listener == null) {
                throw IllegalStateException("Fragment ${fragment.javaClass.simpleName} has no parent coordinator")
            }

            // fragment.source reads the arguments through the delegate, so this also throws if the
            // fragment was not created with newInstance.
            PridaRoViewModel(
                listener = listener,
                source = fragment.source,
                payoutTransactionsProvider = payoutTransactionsProvider,
                currencyFormatUtils = currencyFormatUtils,
                dateTimeFormatter = dateTimeFormatter,
                clock = clock,
                router = router,
                stringProvider = strings,
            )
        }
    }
}
