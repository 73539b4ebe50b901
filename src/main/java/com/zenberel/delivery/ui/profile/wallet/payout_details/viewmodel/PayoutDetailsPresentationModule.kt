/*
 * Supplies the PayoutDetailsViewModel for a fragment through ViewModelRegistry, keyed by the
 * fragment's uniqueId. The factory walks up the parent fragments to find a PayoutDetailsListener
 * to act as coordinator. It then builds the view model from the fragment's transaction and the
 * injected formatters, clock, router and strings, and throws if no ancestor provides a listener.
 */
package com.zenberel.delivery.ui.profile.wallet.payout_details.viewmodel

import androidx.fragment.app.Fragment
import app.clock.Clock
import com.zenberel.delivery.ui.profile.wallet.payout_details.view.PayoutDetailsFragment
import com.github.terrakok.cicerone.Router
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import viewmodel.ViewModelRegistry

class PayoutDetailsPresentationModule : RouterResolver() {

    fun createViewModel(
        fragment: PayoutDetailsFragment,
        currencyFormatUtils: CurrencyFormatUtils,
        dateTimeFormatter: DateFormatter,
        clock: Clock,
        router: Router,
        strings: Strings
    ): PayoutDetailsViewModel = ViewModelRegistry.get(fragment.uniqueId) {
        var parent: Fragment? = fragment.parentFragment
        // Logs the class name of the direct parent, or "undefined" when there is none.
        Log2.log("FindCoordinator") { parent?.javaClass?.name ?: "undefined" }

        // Walk up the parent fragments until one exposes the coordinator
        var found: PayoutDetailsListener? = null
        while (found == null) {
            // At the top of the hierarchy the loop ends with found still null.
            val current = parent ?: break
            val moxyCandidate = (current as? BaseMoxyFragment<*>)?.presenter
                ?: (current as? BaseMoxyDialogFlowFragment<*>)?.presenter
            // For each ancestor, the Elvis chain tries a Moxy presenter, then a Moxy dialog flow
            // presenter, then a TEA store, then an MVVM view model, and the first
            // PayoutDetailsListener wins. For example, an MVVM parent whose view model is not a
            // listener yields null, and the search moves on to its parent.
            found = moxyCandidate as? PayoutDetailsListener
                ?: (current as? BaseTeaFragment<*, *>)?.store as? PayoutDetailsListener
                ?: (current as? BaseMvvmFragment<*, *>)?.viewModel as? PayoutDetailsListener
            if (found == null) {
                parent = current.parentFragment
            }
        }
        // error throws IllegalStateException naming the fragment class.
        val coordinator = found
            ?: error("Fragment ${fragment.javaClass.simpleName} has no parent coordinator")

        PayoutDetailsViewModel(
            coordinator,
            fragment.payoutTransaction,
            currencyFormatUtils,
            dateTimeFormatter,
            clock,
            router,
            strings
        )
    }
}
