/*
 * Builds TaxiOrdersPresenter, taking its starting page from the fragment's arguments. The private
 * ScreenFactory gives the presenter its navigation targets: the notifications screen for the
 * messages button and the help screen, tagged with the orders source, for the help button.
 */
package com.zenberel.delivery.ui.taxi.orders

import com.github.terrakok.cicerone.Router
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.ui.help.HelpScreen
import app.notification.NotificationsScreen
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.analytics.events.HelpEvents
import ru.mibetec.model.order_list.OrderListItemsContract

class TaxiOrdersPresenterFactory : RouterResolver() {

    fun createPresenter(
        fragment: TaxiOrdersFragment,
        router: Router,
        orderListItemsProvider: OrderListItemsContract,
        strings: Strings,
        list: NotificationsList
    ): TaxiOrdersPresenter {
        return TaxiOrdersPresenter(
            fragment.initialOrderPage,
            router,
            ScreenFactory(),
            orderListItemsProvider,
            strings,
            list
        )
    }

    private class ScreenFactory : TaxiOrdersRouterProvider {
        override fun getFlowRouter() = NotificationsScreen()

        override fun getRouter() = HelpScreen(HelpEvents.Source.ORDERS)
    }
}
