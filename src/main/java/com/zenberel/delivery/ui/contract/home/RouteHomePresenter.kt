/*
 * Drives the route-home pager screen. It decides which pages are visible from the active contract
 * and the loaded order items, and it tracks the selected page across list changes. Order-list
 * state, courier updates, notification-list updates and pushes all feed it while a view is
 * attached. The first three are unregistered on detach, and the push callback only schedules a
 * notification-bar refresh. Page list changes reach the view through an observable property before
 * setCurrentPage, so the index it sends always refers to the list the view already holds.
 */
package com.zenberel.delivery.ui.contract.home

import com.github.terrakok.cicerone.Router
import com.zenberel.delivery.model.Updatable
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import com.zenberel.delivery.notifications.push_services.local.PushNotification
import kotlin.properties.Delegates
import resources.SharedStringId
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeObservableOnMain
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order_list.OrderListItemsContract
import app.context.AppSchedulers

class RouteHomePresenter(
        private val initialPage: RouteHomePage?,
        private val orderListItemsProvider: OrderListItemsContract,
        private val contractProvider: ContractProvider,
        private val globalPushHandler: GlobalPushHandlerContract,
        private val courierProvider: CourierProvider,
        private val notificationsList: NotificationsList,
        private val screenFactory: RouteHomeDependencies,
        private val router: Router,
        private val strings: Strings
) : BaseMoxyPresenter<RouteHomeView>() {

    /**
     * The initial value comes from buildPageList during construction, and later assignments push
     * to the view only when the list actually differs.
     */
    private var visiblePages: List<RouteHomePage> by Delegates.observable(buildPageList()) { _, old, new ->
        if (old != new) {
            viewState.showVisiblePages(new)
        }
    }

    /**
     * buildPageList always includes CONTRACT_ROUTE first, so first() cannot fail here.
     */
    private var currentPage: RouteHomePage = initialPage
            ?.takeIf { visiblePages.contains(it) }
            ?: visiblePages.first()

    private fun buildPageList(): List<RouteHomePage> {
        // This gives two or three pages. HANGING_ACTIVE_ORDERS is inserted between the two fixed
        // pages only when hasOrdersInContract is true.
        return listOfNotNull(
                RouteHomePage.CONTRACT_ROUTE,
                RouteHomePage.HANGING_ACTIVE_ORDERS.takeIf { hasOrdersInContract() },
                RouteHomePage.COMPLETED_ORDERS
        )
    }

    private fun indexOfCurrentPage() = visiblePages.indexOf(currentPage)


    override fun onFirstViewAttach() {
        viewState.setScreenTitle(strings.getString(SharedStringId.routeHomeTitle))
        viewState.showVisiblePages(visiblePages)

        orderListItemsProvider.loadNextPage()
    }

    override fun onViewAttached(view: RouteHomeView) {
        // Both subscriptions are disposed on detach and re-created on each attach.
        disposeOnDetach(courierProvider.observeCourier().observeObservableOnMain().subscribe { updateNotificationsView() })

        disposeOnDetach(orderListItemsProvider.observeState().observeObservableOnMain().subscribe {
            updatePages()
        })
        // The pages are rebuilt at once from the current items instead of waiting for the first
        // state emission.
        orderListItemsProvider.loadContractSummaries()
        updatePages()
        updateNotificationsView()
        // Each listener is registered here and removed in onViewDetached, so they stay paired
        // across attach cycles.
        notificationsList.addOnUpdateListener(updatableListener)
        globalPushHandler.addCallback(pushListener)
    }

    override fun onViewDetached(view: RouteHomeView) {
        super.onViewDetached(view)
        notificationsList.removeOnUpdateListener(updatableListener)
        globalPushHandler.removeCallback(pushListener)
    }

    fun openPrimaryScreen() {
        router.navigateTo(screenFactory.homeRouter)
    }

    fun openSecondaryScreen() {
        router.navigateTo(screenFactory.ordersRouter)
    }

    /**
     * page is a pager index into visiblePages. An index outside it throws
     * IndexOutOfBoundsException.
     */
    fun selectPage(page: Int) {
        currentPage = visiblePages[page]
    }

    private fun updateNotificationsView() {
        viewState.refreshActivityBar(true, notificationsList.unreadNotificationsCount > 0)
    }

    private fun updatePages() {
        val oldPage = currentPage
        visiblePages = buildPageList()
        // If the current page vanished it falls back to CONTRACT_ROUTE. If COMPLETED_ORDERS was at
        // index 2 and HANGING_ACTIVE_ORDERS is removed, it stays selected and setCurrentPage
        // receives 1.
        currentPage = if (oldPage !in visiblePages) {
            visiblePages.first()
        } else {
            oldPage
        }
        viewState.setCurrentPage(indexOfCurrentPage())
    }

    // True when some order in the list does not belong to the current contract
    private fun hasOrdersInContract(): Boolean {
        // With no active contract the hanging-orders page is hidden. Items that are not Order are
        // ignored.
        val contract = contractProvider.getActiveContract() ?: return false
        return orderListItemsProvider.currentItems.any { it is Order && it.contractId != contract.id }
    }

    private val updatableListener = object : Updatable.UpdateListener {
        override fun onUpdateStarted(updatable: Updatable) {
        }

        override fun onUpdated(updatable: Updatable) {
            // This listener refreshes only when the list has items and at least one unread. The
            // start and error callbacks do nothing.
            if (notificationsList.items.isNotEmpty() && notificationsList.unreadNotificationsCount > 0) {
                updateNotificationsView()
            }
        }

        override fun onUpdateError(updatable: Updatable, errorCode: ApiErrorCode) {
        }
    }

    private val pushListener = object : GlobalPushHandlerContract.PushCallback {
        override fun onPushNotification(pushNotification: PushNotification): GlobalPushHandlerContract.Action {
            // The refresh is posted to the main scheduler, so viewState is touched on the main
            // thread whatever thread delivers the push. The callback always answers NO_ACTION.
            AppSchedulers.mainScheduler.scheduleDirect {
                updateNotificationsView()
            }
            return GlobalPushHandlerContract.Action.NO_ACTION
        }
    }

    fun getPageTitle(page: RouteHomePage): CharSequence {
        // The when covers every enum value, so adding a page requires a title here.
        val titleId = when (page) {
            RouteHomePage.CONTRACT_ROUTE -> SharedStringId.contractRouteTitle
            RouteHomePage.HANGING_ACTIVE_ORDERS -> SharedStringId.activeOrdersTitle
            RouteHomePage.COMPLETED_ORDERS -> SharedStringId.completedOrdersTitle
        }
        return strings.getString(titleId)
    }

}
