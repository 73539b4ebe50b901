/*
 * Drives TaxiOrdersView: it sets the screen title once, restores the selected page on each attach,
 * keeps the active tab's title in step with the active order count and toggles the messages badge
 * from the unread notifications count. On attach it subscribes to the order list state, disposed
 * on detach, and registers a NotificationsList listener that onViewDetached removes. The messages
 * and help actions navigate through the router to screens from TaxiOrdersRouterProvider.
 */
package com.zenberel.delivery.ui.taxi.orders

import com.github.terrakok.cicerone.Router
import com.zenberel.delivery.model.Updatable
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.ui.taking.home.OrderPage
import kotlin.properties.Delegates
import app.res.StringResourceIds
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeObservableOnMain
import ru.mibetec.model.order_list.OrderListItemsContract

class TaxiOrdersPresenter(
    initialOrderPage: OrderPage?,
    private val router: Router,
    private val screenFactoryContract: TaxiOrdersRouterProvider,
    private val orderListItemsProvider: OrderListItemsContract,
    private val strings: Strings,
    list: NotificationsList
) : BaseMoxyPresenter<TaxiOrdersView>() {

    private val notificationsList = list

    /**
     * COMPLETED gives page 1; ACTIVE, null or any other page gives 0.
     */
    private var currentPage = when (initialOrderPage) {
        OrderPage.COMPLETED -> 1
        else -> 0
    }
    /**
     * The callback runs on every assignment, even an unchanged value, so each attach pushes the
     * badge again; for example, a count of 0 hides it and 3 shows it.
     */
    private var unreadNotificationsCount: Int by Delegates.observable(0) { _, _, newValue ->
        viewState.setNewMessagesBadgeVisible(newValue > 0)
    }

    private val updatableListener = object : Updatable.UpdateListener {
        override fun onUpdateStarted(updatable: Updatable) {}
        override fun onUpdateError(updatable: Updatable, error: ApiErrorCode) {}

        // Only a finished update refreshes the count; start and error events are ignored.
        override fun onUpdated(updatable: Updatable) {
            unreadNotificationsCount = notificationsList.unreadNotificationsCount
        }
    }

    override fun onFirstViewAttach() {
        viewState.setScreenTitle(strings.getString(StringResourceIds.ordersTitle))
    }

    override fun onViewAttached(view: TaxiOrdersView) {
        viewState.setCurrentPage(currentPage)
        updateTitle()

        // The emitted item is ignored; updateTitle reads the current value itself.
        orderListItemsProvider.observeState()
            .observeObservableOnMain()
            .subscribe {
                updateTitle()
            }
            .disposeOnDetach()

        // Read before registering the listener so the badge is right even if no update follows.
        unreadNotificationsCount = notificationsList.unreadNotificationsCount
        notificationsList.addOnUpdateListener(updatableListener)
    }

    override fun onViewDetached(view: TaxiOrdersView) {
        notificationsList.removeOnUpdateListener(updatableListener)
        super.onViewDetached(view)
    }

    private fun updateTitle() {
        // Throws if the state holds no value yet. A count of 3 gives "(3) " before the active tab
        // title with the alert flag on; 0 gives the plain title with it off.
        val count = orderListItemsProvider.observeState().value!!.second.size
        viewState.setActiveOrdersPageTabTitle(
            if (count == 0) {
                getTabTitle(OrderPage.ACTIVE)
            } else {
                "($count) ${getTabTitle(OrderPage.ACTIVE)}"
            },
            count > 0
        )
    }

    /**
     * Also used by the fragment's tab strategy to label both tabs; any page other than ACTIVE or
     * COMPLETED throws.
     */
    fun getTabTitle(page: OrderPage) = strings.getString(
        when (page) {
            OrderPage.ACTIVE -> StringResourceIds.activeOrdersTab
            OrderPage.COMPLETED -> StringResourceIds.completedOrdersTab
            else -> error("page $page is not supported")
        }
    )

    fun setCurrentPage(position: Int) {
        // Only stored; the pager already shows this page, and it is pushed back on the next
        // attach.
        currentPage = position
    }

    fun onMessagesClicked() {
        router.navigateTo(screenFactoryContract.getFlowRouter())
    }

    fun onHelpClicked() {
        router.navigateTo(screenFactoryContract.getRouter())
    }
}
