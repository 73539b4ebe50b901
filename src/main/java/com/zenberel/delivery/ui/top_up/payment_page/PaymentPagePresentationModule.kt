/*
 * Builds a PaymentPagePresenter for a PaymentPageFragment. It takes the amount and source from the
 * fragment's arguments. The navigator comes from the nearest ancestor fragment whose presenter,
 * store or view model implements PaymentPageNavigator. If no ancestor has one, building fails with
 * an IllegalStateException.
 */
package com.zenberel.delivery.ui.top_up.payment_page

import com.zenberel.delivery.model.top_up.TopUpService
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.logging.logd
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider

class PaymentPagePresentationModule : RouterResolver() {

    fun providePresenter(
        appConfigProvider: AppConfigRepository,
        topUpBalanceProvider: TopUpService,
        courierProvider: CourierProvider,
        fragment: PaymentPageFragment,
        strings: Strings
    ): PaymentPagePresenter {
        // Reading these runs the fragment's lazy getters, so its arguments must already be set; a
        // missing source throws here.
        val amount = fragment.amount
        val source = fragment.source

        // Walk up the parent fragments until one holds a PaymentPageNavigator
        val coordinator = run {
            var parentFragment = fragment.parentFragment
            // Logs only the immediate parent's class name, or undefined when there is none.
            logd("FindCoordinator") { parentFragment?.javaClass?.name ?: "undefined" }
            var found: PaymentPageNavigator? = null
            while (parentFragment != null) {
                // Each parent is checked against the four base fragment kinds. For example, if the
                // parent's presenter is not a navigator, the walk moves on to that parent's
                // parent, and the first match stops it.
                val presenter = (parentFragment as? BaseMoxyFragment<*>)?.presenter
                    ?: (parentFragment as? BaseMoxyDialogFlowFragment<*>)?.presenter
                    ?: (parentFragment as? BaseTeaFragment<*, *>)?.store
                    ?: (parentFragment as? BaseMvvmFragment<*, *>)?.viewModel
                if (presenter is PaymentPageNavigator) {
                    found = presenter
                    break
                } else {
                    parentFragment = parentFragment.parentFragment
                }
            }

            found
        }
            ?: error(
                "Fragment ${fragment::class.java.simpleName} " +
                    "has no parent coordinator"
            )
        return PaymentPagePresenter(
            appConfigProvider,
            topUpBalanceProvider,
            courierProvider,
            amount,
            source,
            coordinator,
            strings
        )
    }
}
