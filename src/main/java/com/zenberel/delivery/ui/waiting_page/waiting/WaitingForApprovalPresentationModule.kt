/*
 * Builds the WaitingForApprovalPresenter and finds its coordinator among the fragment's ancestors.
 * The parent chain is walked from the nearest parent outward. For each ancestor, a Moxy fragment's
 * or dialog-flow fragment's presenter is tried first, then a TEA store, then an MVVM view model.
 * The first one that implements StringConsumer becomes the coordinator. If no ancestor matches,
 * including when the fragment has no parent, error throws IllegalStateException naming the
 * fragment class.
 */
package com.zenberel.delivery.ui.waiting_page.waiting

import com.zenberel.delivery.model.waiting_page.WaitingPageService
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider

class WaitingForApprovalPresentationModule : RouterResolver() {
    fun waitingForApprovalPresenter(
        appConfigProvider: AppConfigRepository,
        courierProvider: CourierProvider,
        fragment: WaitingForApprovalFragment,
        strings: Strings,
        waitingPageProvider: WaitingPageService,
    ): WaitingForApprovalPresenter {
        // Walks up the parent fragments until a presenter, store or view model acts as the coordinator
        val coordinator = generateSequence(fragment.parentFragment) { it.parentFragment }.also {
            // Logs only the nearest parent's class name, or "undefined" when there is none. The
            // lambda iterates the sequence separately from the search that follows.
            Log2.debug("FindCoordinator") {
                it.firstOrNull()?.javaClass?.name ?: "undefined"
            }
        }.firstNotNullOfOrNull {
            ((it as? BaseMoxyFragment<*>)?.presenter ?: (it as? BaseMoxyDialogFlowFragment<*>)?.presenter) as? StringConsumer
                ?: (it as? BaseTeaFragment<*, *>)?.store as? StringConsumer
                ?: (it as? BaseMvvmFragment<*, *>)?.viewModel as? StringConsumer
        } ?: error("Fragment ${fragment::class.java.simpleName} has no parent coordinator")
        // The coordinator goes second in the constructor, and strings moves last, so this argument
        // order differs from the method's parameter order.
        return WaitingForApprovalPresenter(
            appConfigProvider,
            coordinator,
            courierProvider,
            waitingPageProvider,
            strings,
        )
    }
}
