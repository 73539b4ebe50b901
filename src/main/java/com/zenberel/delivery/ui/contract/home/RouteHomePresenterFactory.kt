/*
 * Builds a RouteHomePresenter for a given RouteHomeFragment. The fragment's initialPage becomes
 * the presenter's starting page, and every other dependency is passed through unchanged in
 * constructor order.
 */
package com.zenberel.delivery.ui.contract.home

import com.github.terrakok.cicerone.Router
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.order_list.OrderListItemsContract

class RouteHomePresenterFactory
    : RouterResolver() {
    fun createPresenter(
            fragment: RouteHomeFragment,
            orderListItemsProvider: OrderListItemsContract,
            contractProvider: ContractProvider,
            globalPushHandler: GlobalPushHandlerContract,
            courierProvider: CourierProvider,
            notificationsList: NotificationsList,
            screenFactory: RouteHomeDependencies,
            router: Router,
            strings: Strings
    ): RouteHomePresenter {
        // initialPage may be null. The presenter then starts on the first visible page, and it
        // does the same when the page is not currently visible.
        return RouteHomePresenter(
                fragment.initialPage,
                orderListItemsProvider,
                contractProvider,
                globalPushHandler,
                courierProvider,
                notificationsList,
                screenFactory,
                router,
                strings
        )
    }
}
