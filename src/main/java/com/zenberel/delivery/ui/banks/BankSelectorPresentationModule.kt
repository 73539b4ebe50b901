/*
 * Builds a BankSelectorPresenter from the bank list resource, the courier provider and an optional
 * listener found among the fragment's ancestors. The search follows parentFragment links upward.
 * For each ancestor it checks the presenter, store or view model, depending on which base fragment
 * type the ancestor is, and returns the first one that implements BankSelectedListener.
 */
package com.zenberel.delivery.ui.banks

import androidx.fragment.app.Fragment
import app.bank.BankProvider
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.courier.CourierProvider

class BankSelectorPresentationModule: RouterResolver() {

    fun providePresenter(
        bankProviderContract: BankProvider,
        courierProvider: CourierProvider,
        fragment: BankSelectorFragment
    ): BankSelectorPresenter {
        val bankListResource = bankProviderContract.bankListResource

        // Runs once, while the presenter is built, so only parents the fragment is already
        // attached to at that moment can supply a listener.
        fun findCoordinator(): BankSelectedListener? {

            var parent: Fragment? = fragment.parentFragment

            // Walk up the parent fragments looking for a BankSelectedListener
            Log2.debug("FindCoordinator") { parent?.javaClass?.name ?: "undefined" }

            while (parent != null) {
                ((parent as? BaseMoxyFragment<*>)?.presenter as? BankSelectedListener)?.let { listener ->
                    return listener
                }

                ((parent as? BaseMoxyDialogFlowFragment<*>)?.presenter as? BankSelectedListener)?.let { listener ->
                    return listener
                }

                ((parent as? BaseTeaFragment<*, *>)?.store as? BankSelectedListener)?.let { listener ->
                    return listener
                }

                ((parent as? BaseMvvmFragment<*, *>)?.viewModel as? BankSelectedListener)?.let { listener ->
                    return listener
                }

                parent = parent.parentFragment
            }
            // No ancestor implements the listener, so selections only update this presenter and
            // view.
            return null
        }

        return BankSelectorPresenter(
            bankListResource,
            findCoordinator(),
            courierProvider
        )
    }

}
