/*
 * Provides the check-in type screen's dependencies: the presenter gets the host's
 * OrderDetailsCallbacks, the fragment's CheckInParameters and a coordinator found among the
 * fragment's ancestors. providePresenter climbs parentFragment links and takes the first ancestor
 * whose Moxy presenter, TEA store or MVVM view model implements ViewAction, so the nearest such
 * ancestor wins. A screen opened with no such ancestor fails when its presenter is created.
 */
package com.zenberel.delivery.ui.order_checkin.type_selection

import androidx.fragment.app.Fragment
import com.zenberel.delivery.model.cod.CodPaymentProvider
import com.zenberel.delivery.model.order.waiting.PaidWaitingProvider
import com.zenberel.delivery.ui.order_checkin.CheckInParameters
import com.zenberel.delivery.ui.orders.OrderDetailsCallbacks
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.order.OrderDataSource

class CheckInTypePresentationModule : RouterResolver() {
    /**
     * The cast throws if the fragment's context is null or does not implement
     * OrderDetailsCallbacks.
     */
    fun provideCheckInNavigator(checkInTypeFragment: CheckInTypeFragment) =
        checkInTypeFragment.context as OrderDetailsCallbacks

    fun provideCheckInParameters(checkInTypeFragment: CheckInTypeFragment) = checkInTypeFragment.parameters

    fun providePresenter(
        fragment: CheckInTypeFragment,
        parameters: CheckInParameters,
        strings: Strings,
        orderExecutionView: OrderDetailsCallbacks,
        appConfigProvider: AppConfigRepository,
        codPaymentProvider: CodPaymentProvider,
        paidWaitingProvider: PaidWaitingProvider,
        orderProviderContract: OrderDataSource
    ): CheckInTypePresenter {
        var coordinator: ViewAction? = null
        // Starts at the direct parent; a top-level fragment has none, so the loop ends at once and
        // presenter creation fails.
        var coordinatorFinder: Fragment? = fragment.parentFragment
        Log2.logDebug("FindCoordinator") { coordinatorFinder?.javaClass?.name ?: "undefined" }
        // Walk up the parent fragments until one exposes a coordinator of the expected type
        while (true) {
            val parent = coordinatorFinder ?: break

            // Each ancestor is checked for Moxy, then TEA, then MVVM; an ancestor that matches
            // none is skipped and its own parent is tried next.
            val moxyCoordinator = (parent as? BaseMoxyFragment<*>)?.presenter
                ?: (parent as? BaseMoxyDialogFlowFragment<*>)?.presenter
            if (moxyCoordinator is ViewAction) {
                coordinator = moxyCoordinator
                break
            }

            val teaCoordinator = (parent as? BaseTeaFragment<*, *>)?.store
            if (teaCoordinator is ViewAction) {
                coordinator = teaCoordinator
                break
            }

            val mvvmCoordinator = (parent as? BaseMvvmFragment<*, *>)?.viewModel
            if (mvvmCoordinator is ViewAction) {
                coordinator = mvvmCoordinator
                break
            }

            coordinatorFinder = parent.parentFragment
        }

        // Without a coordinator this throws IllegalStateException naming the fragment class.
        return CheckInTypePresenter(
            parameters,
            strings,
            orderExecutionView,
            codPaymentProvider,
            orderProviderContract,
            appConfigProvider,
            paidWaitingProvider,
            coordinator
                ?: error("Fragment ${fragment::class.java.simpleName} has no parent coordinator")
        )
    }
}
