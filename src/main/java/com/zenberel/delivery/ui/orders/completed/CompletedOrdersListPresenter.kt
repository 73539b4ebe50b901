/*
 * Keeps the loaded completed orders in memory and turns them into view rows: date headers, one row
 * per Order, and a trailing paging row. Every load, whether first attach, refresh or next page,
 * goes through load. It replaces the whole list with the result, recomputes canLoadMore and calls
 * render. isLoadingPage both guards paging and picks the trailing row. lastUpdate feeds the
 * last-updated label, set after each successful load and again on resume.
 */
package com.zenberel.delivery.ui.orders.completed

import app.R
import app.clock.Clock
import app.context.AppSchedulers
import app.format.TemplateFormatter
import app.res.ColorIds
import app.res.StringResourceIds
import app.resources2.AnalyticsTracker
import com.github.terrakok.cicerone.Router
import com.zenberel.delivery.ui.orders.list.date.DateViewItem
import com.zenberel.delivery.ui.orders.list.order.OrderViewItem
import com.zenberel.delivery.ui.orders.list.paging.PagingViewItem
import contracts.ContractId
import io.reactivex.Single
import org.joda.time.DateTime
import org.joda.time.LocalDate
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.formatter.datetime.DateTimeFormat
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order_list.OrderListItemsContract
import ru.mibetec.model.shared.order_list.OrderListItem
import ru.mibetec.model.vehicle.VehicleRepository

/**
 * The completed orders, newest first, under date headers, with a row that loads the next page.
 */
class CompletedOrdersListPresenter(
    private val orderListItemsProvider: OrderListItemsContract,
    private val vehicleProvider: VehicleRepository,
    private val country: Country,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val apiTemplateFormatter: TemplateFormatter,
    private val dateTimeFormatter: DateFormatter,
    private val screenFactory: CompletedOrdersPresenterFactory2,
    private val router: Router,
    private val clock: Clock,
    private val strings: Strings,
    private val colors: AnalyticsTracker,
    private val courierProvider: CourierProvider,
    private val deviceInfoProvider: DeviceConfigurationInfo,
) : BaseMoxyPresenter<CompletedOrdersListView>() {

    /**
     * Replaced as a whole on each successful load, never appended to.
     */
    private var orders: List<OrderListItem> = emptyList()
    /**
     * False until the first successful load, so no paging row appears before it.
     */
    private var canLoadMore = false
    private var isLoadingPage = false
    /**
     * Null until the first success; showLastUpdateDate does nothing while it is null.
     */
    private var lastUpdate: DateTime? = null

    override fun onFirstViewAttach() {
        // The first load shows no count message; only a manual refresh does.
        load(orderListItemsProvider.loadCompletedOrders(), showCount = false)
    }

    fun onViewResumed() {
        showLastUpdateDate()
    }

    fun onViewPaused() {}

    fun onRefresh() {
        // With no connection, no request is made and the current list stays.
        if (!deviceInfoProvider.isInternetConnected) {
            viewState.showNoInternetError()
            return
        }
        load(orderListItemsProvider.loadCompletedOrders(), showCount = true)
    }

    /**
     * The next page is asked for once at a time, and only while the last page was full.
     */
    fun onLoadMore() {
        if (!canLoadMore || isLoadingPage) return
        // Set and rendered before the request, so the trailing row becomes the loading message at
        // once.
        isLoadingPage = true
        render()
        load(orderListItemsProvider.loadNextCompletedPage(), showCount = false)
    }

    fun onBindRequested() {
        // Binding the paging row asks for the next page under the same guards.
        onLoadMore()
    }

    fun onOrderClicked(orderId: Any) {
        // The id only reaches the factory as its string form.
        router.navigateTo(screenFactory.createPresenterForTag(orderId.toString()))
    }

    fun onSetupMapRequested(contractId: ContractId) {
        router.navigateTo(screenFactory.createPresenterForOrder(contractId))
    }

    private fun load(request: Single<List<OrderListItem>>, showCount: Boolean) {
        // Taken before the request, because the success handler compares the new size with it.
        val before = orders.size
        // Captured at call time because doOnEvent clears isLoadingPage before the success handler
        // runs. A next page that leaves 20 orders at 20 ends paging; a refresh that returns 0
        // items also gives false.
        val isNextPage = isLoadingPage
        request.observeOn(AppSchedulers.mainScheduler)
            .doOnEvent { _, _ -> isLoadingPage = false }
            .doFinally { isLoadingPage = false }
            .subscribe({ items ->
                // A page that brings nothing new ends the paging.
                canLoadMore = if (isNextPage) items.size > before else items.isNotEmpty()
                orders = items
                lastUpdate = clock.now()
                render()
                showLastUpdateDate()
                if (showCount) {
                    viewState.showUpdateCompleteMessage(
                        strings.formatString(
                            StringResourceIds.updatedOrdersCountFormat,
                            items.size,
                            strings.getQuantityString(
                                items.size,
                                StringResourceIds.ordersCountOne,
                                StringResourceIds.ordersCountFew,
                                StringResourceIds.ordersCountMany
                            )
                        )
                    )
                }
            }, {
                // On failure the old list stays, and rendering again turns the loading row back
                // into the load-more row when canLoadMore holds.
                render()
                viewState.showUpdateError(strings.getString(StringResourceIds.loadingErrorText))
            }).disposeOnDestroy()
    }

    private fun render() {
        // An empty list shows only the empty state, without a paging row.
        if (orders.isEmpty()) {
            viewState.showEmptyState(strings.getString(StringResourceIds.orders_empty))
            return
        }
        val items = mutableListOf<Any>()
        var currentDate: LocalDate? = null
        // Only Order items become rows. A header is added whenever the date differs from the
        // previous row's, so date-sorted input gives one header per day; an order without
        // startDate goes under today's date from the clock.
        orders.filterIsInstance<Order>().forEach { order ->
            val date = (order.startDate ?: clock.now()).toLocalDate()
            if (date != currentDate) {
                items.add(DateViewItem(date, dateTimeFormatter))
                currentDate = date
            }
            items.add(
                OrderViewItem.create(
                    order = order,
                    country = country,
                    apiTemplateFormatter = apiTemplateFormatter,
                    currencyFormatUtils = currencyFormatUtils,
                    dateTimeFormatter = dateTimeFormatter,
                    vehicleProvider = vehicleProvider,
                    strings = strings,
                    defaultColor = colors.getColor(ColorIds.ACCENT)
                )
            )
        }
        // The loading message takes precedence over the load-more message.
        if (isLoadingPage) {
            items.add(PagingViewItem(PagingViewItem.State.LoadingMessage(strings.getString(StringResourceIds.loadingText))))
        } else if (canLoadMore) {
            items.add(PagingViewItem(PagingViewItem.State.PlainMessage(strings.getString(R.string.completedOrdersLoadMore))))
        }
        viewState.showItems(items)
    }

    private fun showLastUpdateDate() {
        // The label is the localized prefix, a space and the medium date-time of the last
        // successful load.
        val updatedAt = lastUpdate ?: return
        viewState.showLastUpdateDate(
            strings.getString(StringResourceIds.lastUpdatedLabel) + " " +
                dateTimeFormatter.formatDateTime(DateTimeFormat.DATE_TIME_MEDIUM, updatedAt)
        )
    }
}
