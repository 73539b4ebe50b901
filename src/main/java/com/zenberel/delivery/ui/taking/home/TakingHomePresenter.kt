/*
 * Presents the taking-home screen: a pager of order pages whose set depends on the courier and app
 * config, plus toolbar, tab titles and action-bar buttons. State lives in four delegated
 * properties (visible pages, current page, selection mode, map focus); assigning any of them runs
 * its observer, which pushes the matching updates to viewState. While a view is attached, courier,
 * order-list and selection-mode streams and the notification and push listeners feed refreshAll,
 * updateTitle and updateViewButtons. reloadPages rebuilds the page list and keeps the current page
 * only while it is still visible.
 */
package com.zenberel.delivery.ui.taking.home

import com.github.terrakok.cicerone.Router
import com.zenberel.delivery.model.Updatable
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import com.zenberel.delivery.notifications.push_services.local.PushNotification
import com.zenberel.delivery.ui.orders.OrderSelectionProvider
import com.zenberel.delivery.ui.orders.available.AvailableOrdersFragment
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.res.StringResourceIds
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeFlowableOnMain
import ru.mibetec.base.utils.observeObservableOnMain
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.SurgeIndicatorPressed
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.appconfig.server.local.OrderBatchesListVisibilityMode
import ru.mibetec.model.appconfig.server.local.AppServerConfig
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.CourierWithRelations
import ru.mibetec.model.order_list.OrderListItemsContract
import app.context.AppSchedulers

class TakingHomePresenter(
    private val appConfigProvider: AppConfigRepository,
    private val globalPushHandler: GlobalPushHandlerContract,
    private val orderListItemsProvider: OrderListItemsContract,
    private val courierProvider: CourierProvider,
    private val orderSelectionProvider: OrderSelectionProvider,
    private val notificationsList: NotificationsList,
    private val initialOrderPage: OrderPage?,
    private val router: Router,
    private val strings: Strings,
    private val coordinator: TakingHomeCallbacks,
    focusMapIfPossible: Boolean,
) : BaseMoxyPresenter<TakingHomeView>(), AvailableOrdersFragment.Coordinator {

    /**
     * Initial values set here do not run afterChange; visibleOrderPages must be initialized before
     * the page observer because chooseInitialPage reads it.
     */
    private val visibleOrderPagesObserver = VisiblePagesObserver(buildVisiblePages(courierProvider.courier), this)
    private var visibleOrderPages by visibleOrderPagesObserver

    private val visibleOrderPageObserver =
        VisibleOrderPageObserver(chooseInitialPage(visibleOrderPages), this)
    private var visibleOrderPage by visibleOrderPageObserver

    private val orderSelectionModeObserver = OrderSelectionObserver(orderSelectionProvider.getModeValue(), this)
    private var orderSelectionMode by orderSelectionModeObserver

    private val mapFocusObserver = MapFocusObserver(focusMapIfPossible, this)
    private var isMapFocused by mapFocusObserver

    private val updatableListener = object : Updatable.UpdateListener {

        override fun onUpdateStarted(updatable: Updatable) {}

        override fun onUpdated(updatable: Updatable) {
            // Buttons are refreshed on every list update, so the unread badge follows the count.
            updateViewButtons()
        }

        override fun onUpdateError(updatable: Updatable, error: ApiErrorCode) {}
    }

    private val pushHandlerCallback = object : GlobalPushHandlerContract.PushCallback {

        override fun onPushNotification(pushNotification: PushNotification): GlobalPushHandlerContract.Action {
            // The refresh is posted to the main scheduler before the callback returns NO_ACTION,
            // so the view is touched only on the main thread.
            AppSchedulers.mainScheduler.scheduleDirect {
                updateViewButtons()
            }
            return GlobalPushHandlerContract.Action.NO_ACTION
        }
    }

    override fun onViewAttached(view: TakingHomeView) {
        // Like the two subscriptions below, this one is disposed on detach.
        orderSelectionProvider.observeMode()
            .observeFlowableOnMain()
            .subscribe { orderSelectionMode = it }
            .disposeOnDetach()
        // Any courier emission rebuilds pages, buttons, toolbar and title.
        courierProvider.observeCourier()
            .observeObservableOnMain()
            .subscribe {
                refreshAll()
            }
            .disposeOnDetach()
        orderListItemsProvider.observeState()
            .observeObservableOnMain()
            .subscribe {
                updateTitle()
            }
            .disposeOnDetach()

        // Runs once directly so the view is in sync before any stream emits; the tab is then shown
        // again without force.
        refreshAll()
        viewState.showActiveTab(getVisibleOrderPageIndex(), false)

        // Registered here and removed in onViewDetached, so these listeners live only while a view
        // is attached.
        notificationsList.addOnUpdateListener(updatableListener)
        globalPushHandler.addCallback(pushHandlerCallback)
    }

    override fun onViewDetached(view: TakingHomeView) {
        super.onViewDetached(view)
        notificationsList.removeOnUpdateListener(updatableListener)
        globalPushHandler.removeCallback(pushHandlerCallback)
    }

    private fun refreshAll() {
        reloadPages(false)
        updateViewButtons()
        updateToolbar()
        updateTitle()
    }

    /**
     * Only the first attach sets the title and page list; later page changes reach the view
     * through VisiblePagesObserver.
     */
    override fun onFirstViewAttach() {
        viewState.setScreenTitle(strings.getString(StringResourceIds.takingHomeTitle))
        viewState.showVisiblePages(visibleOrderPages)
    }

    /**
     * Always consumes back: in selection mode it only resets the selection, otherwise it leaves
     * the screen.
     */
    fun onBackPressed(): Boolean {
        if (orderSelectionMode.isSelection) {
            orderSelectionProvider.reset()
        } else {
            router.exit()
        }
        return true
    }

    fun onCoordinatorAction() {
        coordinator.onClose()
    }

    fun onCoordinatorDismiss() {
        coordinator.onRetry()
    }

    /**
     * Assigning runs VisibleOrderPageObserver, refreshing toolbar and surge indicator; position
     * must lie within visibleOrderPages.
     */
    fun onPageSelected(position: Int) {
        visibleOrderPage = visibleOrderPages[position]
    }

    // region Map mode

    private var scrollToTopPending = false

    /**
     * When already on available orders the pending scroll runs at once; when that page is visible
     * but not current, the flag stays set while the page is switched and tabs are force-reloaded,
     * to be consumed by a later scrollToTopIfPending call. The analytics event is tracked on every
     * click, even when the page is not visible.
     */
    fun onAvailableOrdersTabClicked() {
        if (visibleOrderPage == OrderPage.AVAILABLE_ORDERS) {
            scrollToTopPending = true
            scrollToTopIfPending()
        } else if (visibleOrderPages.contains(OrderPage.AVAILABLE_ORDERS)) {
            scrollToTopPending = true
            visibleOrderPage = OrderPage.AVAILABLE_ORDERS
            reloadPages(true)
        }
        Analytics.trackEvent(SurgeIndicatorPressed.INSTANCE)
    }

    /**
     * Consumes the flag set by onAvailableOrdersTabClicked, so forceMapMode runs once per click.
     */
    fun scrollToTopIfPending() {
        if (scrollToTopPending) {
            viewState.forceMapMode()
            scrollToTopPending = false
        }
    }

    /**
     * Assigning runs MapFocusObserver, which toggles pager swipes and the surge indicator.
     */
    override fun onFocusChanged(focused: Boolean) {
        isMapFocused = focused
    }

    // endregion

    private fun updateTitle() {
        // Throws if the state stream has no value yet. The count is the size of the pair's second
        // component: with 3 items the tab reads "(3) " plus the active page title and is flagged,
        // with 0 it shows the plain title unflagged.
        val activeItemsCount = orderListItemsProvider.observeState().value!!.second.size
        val title =
            if (activeItemsCount == 0) {
                getPageTitle(OrderPage.ACTIVE)
            } else {
                "($activeItemsCount) ${getPageTitle(OrderPage.ACTIVE)}"
            }
        viewState.setActiveOrdersPageTabTitle(title, activeItemsCount > 0)
    }

    private fun updateViewButtons() {
        // The filter button shows only when filters are enabled in the server config and available
        // orders is the current page; the second flag is always true; the badge shows while any
        // notification is unread.
        viewState.refreshActivityBar(
            getAppConfig().isOrderFiltersLogicEnabled && visibleOrderPage == OrderPage.AVAILABLE_ORDERS,
            true,
            notificationsList.unreadNotificationsCount > 0
        )
    }

    private fun updatePageLock(page: OrderPage, lock: Boolean) {
        // The surge indicator shows on every page except available orders, where it shows only
        // while unlocked; callers pass the map focus as lock, so it hides there while the map is
        // focused.
        when (page) {
            OrderPage.AVAILABLE_ORDERS -> !lock
            else -> true
        }.let(viewState::setSurgeIndicatorVisible)
    }

    fun getPageTitle(page: OrderPage): CharSequence {
        // The when is exhaustive over OrderPage, so a new page value will not compile until it
        // gets a title here.
        val resource = when (page) {
            OrderPage.AVAILABLE_ORDERS -> StringResourceIds.availableOrdersPageTitle
            OrderPage.AVAILABLE_BATCHES -> StringResourceIds.availableBatchesPageTitle
            OrderPage.ACTIVE -> StringResourceIds.activeOrdersPageTitle
            OrderPage.COMPLETED -> StringResourceIds.completedOrdersPageTitle
        }
        return strings.getString(resource)
    }

    fun applyOrderSelection() {
        val selectedItems = orderSelectionProvider.selectedItems
        orderListItemsProvider.applyFilters(selectedItems)
    }

    private fun updateToolbar() {
        // Both the page and selection observers call this, so EDIT appears only while selecting on
        // the available orders page and reverts when either changes.
        val isEditMode = orderSelectionMode.isSelection && visibleOrderPage == OrderPage.AVAILABLE_ORDERS
        viewState.setToolbarMode(if (isEditMode) ToolbarMode.EDIT else ToolbarMode.IDLE)
    }

    private fun reloadPages(force: Boolean) {
        // COMPLETED is always in the list, so index 0 below exists; for example, when the courier
        // becomes null the list is [COMPLETED] and a current ACTIVE page falls back to it.
        visibleOrderPages = buildVisiblePages(courierProvider.courier)
        var wantedPage: OrderPage? = visibleOrderPage
        if (!visibleOrderPages.contains(wantedPage)) {
            wantedPage = null
        }

        // Assigning runs VisibleOrderPageObserver even when the page is unchanged, so toolbar and
        // surge indicator are refreshed on every reload.
        visibleOrderPage = wantedPage ?: visibleOrderPages[0]

        viewState.showActiveTab(getVisibleOrderPageIndex(), force)
    }

    /**
     * Priority: the requested initial page if visible, then ACTIVE while the order list is
     * updating, else the first visible page.
     */
    private fun chooseInitialPage(visibleOrderPages: List<OrderPage>): OrderPage {
        initialOrderPage?.takeIf { it in visibleOrderPages }?.let { return it }

        if (orderListItemsProvider.isUpdating() && OrderPage.ACTIVE in visibleOrderPages) {
            return OrderPage.ACTIVE
        }

        return visibleOrderPages[0]
    }

    /**
     * Order is fixed: AVAILABLE_ORDERS unless the courier hides that tab, AVAILABLE_BATCHES only
     * for premium clients with two separate lists, then ACTIVE, and COMPLETED always last; a
     * hidden tab with batches gives [AVAILABLE_BATCHES, ACTIVE, COMPLETED], no courier gives
     * [COMPLETED].
     */
    private fun buildVisiblePages(courier: CourierWithRelations?): List<OrderPage> {
        val orderPages = mutableListOf<OrderPage>()
        if (courier != null) {
            val hasBatches = appConfigProvider.getClientAppConfigStore().isPremium() &&
                    getAppConfig().orderBatchesListVisibilityMode == OrderBatchesListVisibilityMode.TWO_SEPARATE_LISTS

            if (courier.isOrderListTabHidden) {
                if (hasBatches) {
                    orderPages += OrderPage.AVAILABLE_BATCHES
                }
                orderPages += OrderPage.ACTIVE
            } else {
                orderPages += OrderPage.AVAILABLE_ORDERS
                if (hasBatches) {
                    orderPages += OrderPage.AVAILABLE_BATCHES
                }
                orderPages += OrderPage.ACTIVE
            }
        }
        orderPages += OrderPage.COMPLETED

        return orderPages.toList()
    }

    private fun getAppConfig(): AppServerConfig {
        return appConfigProvider.getServerAppConfigStore()
    }

    /**
     * Returns -1 if the page is not in the list; reloadPages keeps the current page within it.
     */
    private fun getVisibleOrderPageIndex(): Int {
        return visibleOrderPages.indexOf(visibleOrderPage)
    }

    private class VisiblePagesObserver(initial: List<OrderPage>, val presenter: TakingHomePresenter) :
        ObservableProperty<List<OrderPage>>(initial) {

        /**
         * Lists compare by content, so rebuilding an identical list sends nothing to the view.
         */
        override fun afterChange(property: KProperty<*>, oldValue: List<OrderPage>, newValue: List<OrderPage>) {
            if (oldValue != newValue) {
                val view = presenter.viewState
                view.showVisiblePages(newValue)
            }
        }
    }

    private class VisibleOrderPageObserver(initial: OrderPage, val presenter: TakingHomePresenter) :
        ObservableProperty<OrderPage>(initial) {

        override fun afterChange(property: KProperty<*>, oldValue: OrderPage, newValue: OrderPage) {
            presenter.updateToolbar()
            presenter.updatePageLock(newValue, presenter.isMapFocused)
        }
    }

    private class OrderSelectionObserver(initial: OrderSelectionProvider.Mode, val presenter: TakingHomePresenter) :
        ObservableProperty<OrderSelectionProvider.Mode>(initial) {

        override fun afterChange(
            property: KProperty<*>,
            oldValue: OrderSelectionProvider.Mode,
            newValue: OrderSelectionProvider.Mode
        ) {
            presenter.updateToolbar()
        }
    }

    private class MapFocusObserver(initial: Boolean, val presenter: TakingHomePresenter) :
        ObservableProperty<Boolean>(initial) {

        /**
         * Swipes stay disabled for as long as the map is focused, and the surge indicator is
         * re-evaluated with the new focus as lock.
         */
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            presenter.viewState.setSwipesEnabled(!newValue)
            presenter.updatePageLock(presenter.visibleOrderPage, newValue)
        }
    }
}
