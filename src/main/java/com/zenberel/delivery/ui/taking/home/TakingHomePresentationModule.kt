/*
 * Builds the TakingHomePresenter for a TakingHomeFragment, passing it the fragment's initial page
 * and forced-map flag along with the injected services. The coordinator is found by climbing the
 * chain of parent fragments and taking the first parent whose presenter, store or view model
 * implements TakingHomeCallbacks; if there is none, creation fails.
 */
package com.zenberel.delivery.ui.taking.home

import com.github.terrakok.cicerone.Router
import androidx.fragment.app.Fragment
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import com.zenberel.delivery.ui.orders.OrderSelectionProvider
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

class TakingHomePresentationModule : RouterResolver() {
    fun createPresenter(
        fragment: TakingHomeFragment,
        appConfigProvider: AppConfigRepository,
        globalPushHandler: GlobalPushHandlerContract,
        orderListItemsProvider: OrderListItemsContract,
        courierProvider: CourierProvider,
        orderSelectionProvider: OrderSelectionProvider,
        notificationsList: NotificationsList,
        router: Router,
        strings: Strings
    ): TakingHomePresenter {
        val initialPage = fragment.initialOrderPage

        // Поиск координатора вверх по цепочке родительских фрагментов
        var parent: Fragment? = fragment.parentFragment
        // Logs only the direct parent's class name, or "undefined" when there is no parent.
        Log2.debug("FindCoordinator") { parent?.javaClass?.name ?: "undefined" }
        var coordinator: TakingHomeCallbacks? = null
        while (parent != null) {
            // Moxy and dialog-flow parents offer their presenter, TEA parents their store and MVVM
            // parents their view model. When a parent matches none of these, or its object is not
            // TakingHomeCallbacks, every branch yields null and the search moves one level up, so
            // a grandparent's coordinator is used when the parent has none.
            coordinator = ((parent as? BaseMoxyFragment<*>)?.presenter
                ?: (parent as? BaseMoxyDialogFlowFragment<*>)?.presenter) as? TakingHomeCallbacks
                ?: (parent as? BaseTeaFragment<*, *>)?.store as? TakingHomeCallbacks
                ?: (parent as? BaseMvvmFragment<*, *>)?.viewModel as? TakingHomeCallbacks
            if (coordinator != null) break
            parent = parent.parentFragment
        }
        // error throws IllegalStateException, so a fragment placed outside any coordinator fails
        // at presenter creation rather than later.
        if (coordinator == null) {
            error("Fragment ${fragment.javaClass.simpleName} has no parent coordinator")
        }

        return TakingHomePresenter(
            appConfigProvider = appConfigProvider,
            globalPushHandler = globalPushHandler,
            orderListItemsProvider = orderListItemsProvider,
            courierProvider = courierProvider,
            orderSelectionProvider = orderSelectionProvider,
            notificationsList = notificationsList,
            initialOrderPage = initialPage,
            router = router,
            strings = strings,
            coordinator = coordinator,
            focusMapIfPossible = fragment.isMapForced
        )
    }
}
