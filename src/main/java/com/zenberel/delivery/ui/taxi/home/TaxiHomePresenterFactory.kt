/*
 * Builds a TaxiHomePresenter from dependencies the caller passes in, adding a private screen
 * factory as the third constructor argument. The presenter asks that factory for navigation
 * targets and never builds concrete screens itself. The nested factory maps each abstract
 * destination to a concrete screen class. Each call creates a new screen object, and the factory
 * holds no state.
 */
package com.zenberel.delivery.ui.taxi.home

import com.github.terrakok.cicerone.Router
import app.resources2.AnalyticsTracker
import com.zenberel.delivery.model.AuthorizationProvider
import com.zenberel.delivery.model.help.local.HelpType
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.ui.help.HelpScreen
import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsActivityScreen
import com.zenberel.delivery.ui.orders.OrderDetailsLink
import com.zenberel.delivery.ui.taxi.autoassign.TaxiAutoAssignFragmentFactory
import app.notification.NotificationsScreen
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.trivial.TrivialBottomPanelFlowScreen
import ru.mibetec.base.ui.trivial.wrapBottomPanel
import ru.mibetec.model.analytics.events.HelpEvents
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.heatmap.HeatmapProvider
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.order_list.OrderListItemsContract
import ru.mibetec.model.region.RegionProvider2

class TaxiHomePresenterFactory(

) : RouterResolver() {

    /**
     * Arguments are passed positionally, so their order must match TaxiHomePresenter's
     * constructor. The AnalyticsTracker named colors fills the last slot.
     */
    fun createTaxiHomePresenter(
        manager: AuthorizationProvider,
        heatMapProvider: HeatmapProvider,
        router: Router,
        locationTrackingProvider: LocationTrackingProvider,
        regionProviderContract: RegionProvider2,
        strings: Strings,
        courierProvider: CourierProvider,
        orderListItemsProvider: OrderListItemsContract,
        notificationsList: NotificationsList,
        taxiHomePrefs: TaxiHomePrefs,
        colors: AnalyticsTracker,
    ) = TaxiHomePresenter(
        manager,
        heatMapProvider,
        DefaultTaxiHomeScreenFactory(),
        router,
        locationTrackingProvider,
        regionProviderContract,
        strings,
        courierProvider,
        orderListItemsProvider,
        notificationsList,
        taxiHomePrefs,
        colors,
    )

    private class DefaultTaxiHomeScreenFactory : TaxiHomeScreenFactory {

        // The profile destination opens the help screen, tagged with the ORDERS source and the
        // DEFAULT help type.
        override fun createProfileScreen(): HelpScreen =
            HelpScreen(HelpEvents.Source.ORDERS, HelpType.DEFAULT)

        // The orders destination opens the notifications screen.
        override fun createOrdersScreen(): NotificationsScreen =
            NotificationsScreen()

        // A numeric order id opens the batch details activity screen.
        override fun createOrderDetailsScreen(orderId: Long): OrderBatchDetailsActivityScreen =
            OrderBatchDetailsActivityScreen(orderId)

        // A string id, as taken from a link, opens the link-based order details screen.
        override fun createUrlOrderDetailsScreen(id: String): OrderDetailsLink =
            OrderDetailsLink(id)

        // The map destination is the auto-assign fragment wrapped in a bottom panel flow screen.
        override fun createMapScreen(): TrivialBottomPanelFlowScreen =
            TaxiAutoAssignFragmentFactory().wrapBottomPanel()

    }
}
