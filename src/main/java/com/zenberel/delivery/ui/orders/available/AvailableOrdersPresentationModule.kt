/*
 * Builds AvailableOrdersPresenter for an AvailableOrdersFragment from the injected collaborators,
 * a Coordinator found among the fragment's ancestors, and the fragment's map-focus flag. The
 * lookup has to succeed, so the fragment must sit under a fragment whose presenter, store or view
 * model implements Coordinator. Otherwise building the presenter fails with an exception.
 */
package com.zenberel.delivery.ui.orders.available

import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.order_list.OrderListItemsContract
import app.clock.Clock

class AvailableOrdersPresentationModule : RouterResolver() {

    fun availableOrdersPresenter(
        fragment: AvailableOrdersFragment,
        appConfigProvider: AppConfigRepository,
        orderListItemsProvider: OrderListItemsContract,
        strings: Strings,
        clock: Clock,
        courierProvider: CourierProvider
    ): AvailableOrdersPresenter {
        var parentFragment = fragment.parentFragment
        // Logs the direct parent's class name, or "undefined" when the fragment has no parent.
        Log2.debug("FindCoordinator") {
            parentFragment?.javaClass?.name ?: "undefined"
        }
        // Walk up the parent fragments until one exposes a Coordinator through its presenter, store or view model
        var coordinator: AvailableOrdersFragment.Coordinator? = null
        while (parentFragment != null) {
            // Checks in order: a Moxy or dialog-flow presenter, then a TEA store, then an MVVM
            // view model. A parent whose presenter is not a Coordinator still falls through to the
            // later checks.
            val parentCoordinator =
                ((parentFragment as? BaseMoxyFragment<*>)?.presenter
                    ?: (parentFragment as? BaseMoxyDialogFlowFragment<*>)?.presenter) as? AvailableOrdersFragment.Coordinator
                    ?: (parentFragment as? BaseTeaFragment<*, *>)?.store as? AvailableOrdersFragment.Coordinator
                    ?: (parentFragment as? BaseMvvmFragment<*, *>)?.viewModel as? AvailableOrdersFragment.Coordinator

            // The nearest matching ancestor wins, and break stops the search there.
            if (parentCoordinator != null) {
                coordinator = parentCoordinator
                break
            }
            parentFragment = parentFragment.parentFragment
        }

        // Throws IllegalStateException naming the fragment class when no ancestor matches,
        // including when the fragment has no parent at all.
        checkNotNull(coordinator) { "Fragment ${fragment::class.java.simpleName} has no parent coordinator" }

        // Taken from the fragment's arguments, false when newInstance was not used.
        val isMapFocused = fragment.isMapFocused
        return AvailableOrdersPresenter(
            appConfigProvider,
            coordinator,
            orderListItemsProvider, strings, clock, courierProvider, isMapFocused)
    }

}
