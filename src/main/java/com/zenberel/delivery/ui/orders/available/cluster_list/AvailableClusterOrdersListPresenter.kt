/*
 * Keeps a list screen in step with the shared order list stream while showing only the items the
 * screen was opened with. On each view attach it subscribes in MIXED mode, keeps items whose
 * orderListType and uniqueId match a starting descriptor, and renders either an empty message or
 * rows. Rows are a count title, then a date header whenever the day changes, then one view item
 * per order or batch. The latest stream state is kept so navigation can pass its refreshId.
 */
package com.zenberel.delivery.ui.orders.available.cluster_list

import app.clock.Clock
import app.resources2.AnalyticsTracker
import com.zenberel.delivery.ui.orders.list.date.DateViewItem
import com.zenberel.delivery.ui.orders.list.order.OrderViewItem
import com.zenberel.delivery.ui.orders.list.order_batch.OrderBatchViewItem
import app.order.diff.TitleItem as TitleViewItem
import org.joda.time.LocalDate
import app.res.ColorIds
import app.res.StringResourceIds
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeObservableOnMain
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.order_list.OrderListItemsContract
import ru.mibetec.model.order_list.OrderListItemsMode
import ru.mibetec.model.shared.order_list.OrderListItem
import ru.mibetec.model.shared.order_list.OrderListItemDescriptor
import ru.mibetec.model.vehicle.VehicleRepository
import app.format.TemplateFormatter
import settings.AppSettings

class AvailableClusterOrdersListPresenter(
    private val initialItems: List<OrderListItemDescriptor>,
    private val vehicleProvider: VehicleRepository,
    private val orderListItemsProvider: OrderListItemsContract,
    private val country: Country,
    private val timeZoneProvider: AppSettings,
    private val clock: Clock,
    private val dateTimeFormatter: DateFormatter,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val strings: Strings,
    private val colors: AnalyticsTracker,
    private val apiTemplateFormatterContract: TemplateFormatter,
) : BaseMoxyPresenter<AvailableClusterOrdersListView>() {

    /**
     * Last state from the stream; it stays null until the first emission, so clicks before that
     * pass a null refreshId.
     */
    private var selectedBatch: OrderListItemsContract.AvailableOrderListItemsState? = null
    /**
     * Filtered items in stream order; duplicates in the stream are kept.
     */
    private var visibleItems: List<OrderListItem> = emptyList()

    private fun buildRows(orders: List<OrderListItem>): List<ListItem> {
        return buildList {
            val ordersCount = strings.formatWithMap(
                StringResourceIds.orders_count_title,
                mapOf("orders_count" to strings.getQuantityString(orders.size, StringResourceIds.orders_one, StringResourceIds.orders_few, StringResourceIds.orders_many))
            )
            add(TitleViewItem(ordersCount))
            // Starts at the epoch day so the first item normally gets a header. Example: items
            // dated A, A, B give header A, two rows, header B, one row.
            var date = LocalDate(0L)
            for (item in orders) {
                // A missing startDate falls back to the current time, and the conversion to the
                // app time zone decides which day an item belongs to.
                val date2 = (item.startDate ?: clock.now()).withZone(timeZoneProvider.timeZone).toLocalDate()
                // Only the previous item is compared, so if items are not sorted by date, the same
                // day can get more than one header.
                if (date2 != date) {
                    add(DateViewItem(date2, dateTimeFormatter))
                }
                date = date2
                // Any item that is neither Order nor OrderBatch throws IllegalStateException
                // through error.
                when (item) {
                    is Order -> OrderViewItem.create(
                        order = item,
                        country = country,
                        apiTemplateFormatter = apiTemplateFormatterContract,
                        currencyFormatUtils = currencyFormatUtils,
                        dateTimeFormatter = dateTimeFormatter,
                        vehicleProvider = vehicleProvider,
                        strings = strings,
                        false,
                        false,
                        defaultColor = colors.getColor(ColorIds.order_text),
                    )
                    is OrderBatch -> OrderBatchViewItem.create(
                        batch = item,
                        vehicleProvider = vehicleProvider,
                        currencyFormatUtils = currencyFormatUtils,
                        dateTimeFormatter = dateTimeFormatter,
                        apiTemplateFormatter = apiTemplateFormatterContract,
                        strings = strings,
                        isSelected = false,
                        hasHistory = false,
                    )
                    else -> error("Unknown type ${item.javaClass.simpleName}")
                }.let(::add)
            }
        }
    }

    private fun render() {
        // With no matching items the title and date rows are skipped and only the message is
        // shown.
        if (visibleItems.isEmpty()) {
            viewState.displayEmptyState(strings.getString(StringResourceIds.orders_empty))
        } else {
            val items = buildRows(visibleItems)
            viewState.displayItems(items)
        }
    }

    private fun subscribeToData() {
        orderListItemsProvider.observeItems(OrderListItemsMode.MIXED)
            .observeObservableOnMain()
            .subscribe { (state, items) ->
                selectedBatch = state
                // Each emitted item is checked against every starting descriptor; both fields must
                // match.
                visibleItems = items.filter { item ->
                    initialItems.any { it.orderListType == item.orderListType && it.uniqueId == item.uniqueId }
                }
                render()
            }
            .disposeOnDetach()
    }

    override fun onViewAttached(view: AvailableClusterOrdersListView) {
        super.onViewAttached(view)
        // A new subscription is made on every attach; disposeOnDetach ends it on detach, so
        // repeated attaches do not stack subscriptions.
        subscribeToData()
    }

    /**
     * refreshId comes from the most recent stream state, or null before the first emission.
     */
    fun onBatchClick(id: Long) {
        viewState.openOrderBatchDetails(id, selectedBatch?.refreshId)
    }

    fun onOrderClick(orderId: String) {
        viewState.openOrderDetails(orderId, selectedBatch?.refreshId)
    }
}
