/*
 * Backs the orders list, which mixes dates, titles, orders, order batches, a paging row and
 * contract header and footer rows. Each row type is drawn by its own delegate, chosen by the
 * item's type. Click callbacks go to the delegates; except for the order click they default to
 * doing nothing, and long clicks default to reporting unhandled. submitItems swaps in a new list
 * and lets DiffUtil send fine-grained updates. createDividerDecoration makes a divider rule that
 * reads whatever items are current.
 */
package com.zenberel.delivery.ui.orders.list

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import com.zenberel.delivery.ui.orders.list.contract.contractFooterAdapterDelegate
import com.zenberel.delivery.ui.orders.list.contract.contractHeaderAdapterDelegate
import com.zenberel.delivery.ui.orders.list.date.DateViewItem
import com.zenberel.delivery.ui.orders.list.date.dateAdapterDelegate
import com.zenberel.delivery.ui.orders.list.order.OrderViewItem
import com.zenberel.delivery.ui.orders.list.order.orderDelegateAdapter
import com.zenberel.delivery.ui.orders.list.order_batch.OrderBatchViewItem
import com.zenberel.delivery.ui.orders.list.order_batch.orderBatchAdapterDelegate
import com.zenberel.delivery.ui.orders.list.paging.pagingAdapterDelegate
import com.zenberel.delivery.ui.orders.list.title.titleAdapterDelegate
import contracts.ContractId
import ru.mibetec.base.ui.adapter.ListItem
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class OrdersAdapter(
    onOrderClicked: (String) -> Unit,
    onOrderLongClicked: (String) -> Boolean = { false },
    onOrderBatchClicked: (Long) -> Unit = { },
    onOrderBatchLongClicked: (Long) -> Boolean = { false },
    onLoadNextPageClicked: () -> Unit = {},
    onContractDetailsClicked: (ContractId) -> Unit = {}
) : ListDelegationAdapter<List<ListItem>>(
    dateAdapterDelegate(),
    titleAdapterDelegate(),
    orderDelegateAdapter(onOrderClicked, onOrderLongClicked),
    orderBatchAdapterDelegate(onOrderBatchClicked, onOrderBatchLongClicked),
    pagingAdapterDelegate(onLoadNextPageClicked),
    contractHeaderAdapterDelegate(onContractDetailsClicked),
    contractFooterAdapterDelegate()
) {

    // The list starts empty rather than null, so submitItems's cast of the old items and the
    // divider callback work before the first submit.
    init {
        items = listOf()
    }

    // no divider right before or after a date item
    fun createDividerDecoration(context: Context) = DividerDecoration(context) {
        (!(items?.getOrNull(it) is DateViewItem || items?.getOrNull(it + 1) is DateViewItem))
    }

    @Suppress("UNCHECKED_CAST")
    fun submitItems(items: List<Any>) {
        // The old list is captured before replacement because the diff needs both lists.
        val oldItems = this.items as List<Any>
        this.items = items as List<ListItem>
        // The diff runs on the calling thread with move detection on, and its updates are sent
        // after items already points at the new list.
        DiffUtil.calculateDiff(ItemsDiffCallback(oldItems, items), true).dispatchUpdatesTo(this)
    }

    class ItemsDiffCallback(
        private val oldList: List<Any>,
        private val newList: List<Any>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        /**
         * Items of different classes never match. Orders match by orderId and batches by
         * orderBatchId. Any other same-class pair, such as two date items, counts as the same
         * item, so a changed date becomes a content update checked by equals rather than a removal
         * and insertion.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition] as ListItem
            val newItem = newList[newItemPosition] as ListItem
            if (oldItem::class != newItem::class) {
                return false
            }
            if (oldItem is OrderViewItem && newItem is OrderViewItem) {
                return oldItem.orderId == newItem.orderId
            }
            if (oldItem is OrderBatchViewItem && newItem is OrderBatchViewItem) {
                return oldItem.orderBatchId == newItem.orderBatchId
            }
            return true
        }
    }
}
