/*
 * RecyclerView adapter for the order detail screen. rebuildItems asks OrderDetailItemsBuilder to
 * turn the current and previous Order plus display flags into ListItem rows, and
 * AdapterDelegatesManager picks a delegate per row for view type, creation and binding. Setters
 * such as setOrders and setShowPriceDetails only store state, so their effect shows after the next
 * rebuildItems. A main-thread Handler repeatedly rebinds the first AbandonViewItem row, and the
 * adapter smooth-scrolls to the builder's after-update position unless the user has started
 * dragging.
 */
package com.zenberel.delivery.ui.orders.detail

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.ui.adapters.items.priceheader.priceHeaderAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.abandonAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.backPaymentAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.clientAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.codAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.commissionAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.createAddressDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.denyReasonAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.editOrderAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.generalDetailsAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.informationPlateAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.noInternetConnectionAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.orderDetailAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.pendingActionsAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.privateNoteAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.showRouteAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.spaceAdapterDelegate
import app.orders.detail.OrderDetailItemsBuilder
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.Point
import ru.mibetec.model.analytics.events.CardCheckInEvents
import app.order.diff.AbandonViewItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

/**
 * Delay in milliseconds between repeated rebinds of the abandon row, that is 5 seconds.
 */
private const val RESET_ITEM_INTERVAL = 5000L

class OrderInformationAdapter(
    private var currentOrder: Order?,
    private var previousOrder: Order?,
    private val showContactInfo: Boolean,
    private val showDetails: Boolean,
    private val deviceInfoProvider: DeviceConfigurationInfo,
    private val mapper: OrderDetailItemsBuilder,
    private val onInvisibleMileHintClicked: (Point) -> Unit,
    currencyFormatUtils: CurrencyFormatUtils,
    profileSettingsProvider: ProfileSettingsProvider,
    onInstructionPressed: (name: CardCheckInEvents.Name, link: String) -> Unit,
    onAbandonPressed: (item: AbandonViewItem) -> Unit,
    phoneNumberClickListener: OrderInformationCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Passed to the builder as highlightDifferences.
     */
    private var showPriceDetails = false
    /**
     * Updated by the price header's callback, which triggers no rebuild; it reaches the builder as
     * showPaidWaiting only on the next rebuildItems.
     */
    private var priceExpanded = false

    /**
     * Held only between attach and detach, so scrolling is skipped while detached.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Every ListItem kind the builder emits needs a matching delegate here for view type lookup,
     * creation and binding; the price header reports expansion through onPriceExpandedChanged so
     * the state survives rebuilds.
     */
    private val adapterDelegatesManager = AdapterDelegatesManager(
        abandonAdapterDelegate(onAbandonPressed),
        createAddressDelegate(currencyFormatUtils, phoneNumberClickListener),
        backPaymentAdapterDelegate(),
        clientAdapterDelegate(phoneNumberClickListener),
        codAdapterDelegate(profileSettingsProvider, onInstructionPressed),
        commissionAdapterDelegate(),
        denyReasonAdapterDelegate(),
        editOrderAdapterDelegate(),
        generalDetailsAdapterDelegate(onInstructionPressed),
        informationPlateAdapterDelegate(),
        noInternetConnectionAdapterDelegate(),
        orderDetailAdapterDelegate(),
        pendingActionsAdapterDelegate(),
        priceHeaderAdapterDelegate(this::onPriceExpandedChanged),
        privateNoteAdapterDelegate(),
        showRouteAdapterDelegate(),
        spaceAdapterDelegate()
    )

    /**
     * Starts empty and stays so until a rebuild runs with a non-null current order.
     */
    private var items: List<ListItem> = ArrayList()

    private val handler = Handler(Looper.getMainLooper())
    /**
     * A user drag cancels the pending auto-scroll, so a later rebuild does not pull the list away;
     * requestAutoScroll re-arms it.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                this@OrderInformationAdapter.autoScrollPending = false
            }
        }
    }
    /**
     * Starts true so the first scroll target can be reached without a request.
     */
    private var autoScrollPending: Boolean = true
    /**
     * Index of the first AbandonViewItem in the models last passed to setModels, or -1 when there
     * is none.
     */
    private var highlightPosition = -1
    /**
     * The builder's afterUpdatePosition; -1 means there is nothing to scroll to.
     */
    private var scrollPosition = -1

    private val refreshTask = object : Runnable {
        override fun run() {
            // With no abandon row, the task ends without reposting, so the cycle stops.
            if (highlightPosition < 0) return
            notifyItemChanged(highlightPosition)
            // Reposting itself makes the row rebind every 5 seconds until cancelRefresh or
            // setModels removes the task.
            handler.postDelayed(this, RESET_ITEM_INTERVAL)
        }
    }

    init {
        // This runs before attachment, so scrollToHighlight does nothing yet;
        // onAttachedToRecyclerView tries the scroll again.
        rebuildItems()
    }

    private fun onPriceExpandedChanged(expanded: Boolean) {
        priceExpanded = expanded
    }

    private fun scrollToHighlight() {
        val rv = recyclerView
        if (rv != null && scrollPosition != -1 && autoScrollPending) {
            rv.smoothScrollToPosition(scrollPosition)
        }
    }

    fun setModels(models: List<ListItem>) {
        // Removing first keeps a single refresh chain; otherwise each call would start another
        // 5-second loop.
        handler.removeCallbacks(refreshTask)
        // Only the highlight index is found here, and items is not replaced. For example, models
        // [header, AbandonViewItem, space] give index 1.
        highlightPosition = models.indexOfFirst { it is AbandonViewItem }
        // post runs the task on the main thread as soon as possible, so the first rebind comes
        // right away and then every 5 seconds.
        handler.post(refreshTask)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return adapterDelegatesManager.getItemViewType(items, position)
    }

    fun refreshItems() {
        // Restarts the refresh cycle over the current rows without rebuilding them.
        setModels(items)
    }

    fun cancelRefresh() {
        handler.removeCallbacks(refreshTask)
    }

    fun rebuildItems() {
        // Reset first so a null current order leaves no stale scroll target.
        scrollPosition = -1
        // With a null current order, items keep their previous rows, but the adapter still
        // notifies and tries to scroll.
        currentOrder?.let {
            val updateResult = mapper.buildItems(
                order = it,
                oldOrder = previousOrder,
                hasConnection = deviceInfoProvider.isInternetConnected,
                highlightDifferences = showPriceDetails,
                showActions = showDetails,
                showPaidWaiting = priceExpanded,
                showPointCheckinHints = showContactInfo,
                onInvisibleMileHintClicked = onInvisibleMileHintClicked,
            )
            scrollPosition = updateResult.afterUpdatePosition
            items = updateResult.items
            setModels(items)
        }
        // A full reset is signalled even when the rows are unchanged.
        notifyDataSetChanged()
        // Scrolls only when attached, a target is set and no drag has cancelled auto-scroll.
        scrollToHighlight()
    }

    fun setOrders(current: Order?, previous: Order?) {
        // Only stored; rebuildItems applies the new orders.
        currentOrder = current
        previousOrder = previous
    }

    fun requestAutoScroll() {
        // Takes effect at the next rebuildItems or attach.
        autoScrollPending = true
    }

    fun setShowPriceDetails(show: Boolean) {
        showPriceDetails = show
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
        // Covers a rebuild that ran before the adapter was attached.
        scrollToHighlight()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        adapterDelegatesManager.onBindViewHolder(items, position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return adapterDelegatesManager.onCreateViewHolder(parent, viewType)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Removes the listener and drops the reference, so later rebuilds skip scrolling; the
        // refresh task is stopped only through cancelRefresh or when no abandon row remains.
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = null
    }
}
