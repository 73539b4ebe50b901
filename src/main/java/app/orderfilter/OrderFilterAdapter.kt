/*
 * Shows the order filter list through a DelegatingAdapter that chooses among four item delegates.
 * The two click callbacks are handed to their delegates unchanged and receive the Int those
 * delegates report. List updates are diffed by a private callback that identifies rows by kind and
 * filter id, so a row keeps its identity when its content changes.
 */
package app.orderfilter

import androidx.recyclerview.widget.DiffUtil
import com.zenberel.delivery.ui.order_filter.items.buyout.OrderFilterBuyoutInputViewItem
import com.zenberel.delivery.ui.order_filter.items.buyout.orderFiltersBuyoutInputAdapterDelegate
import com.zenberel.delivery.ui.order_filter.items.filter.OrderFilterViewItem
import com.zenberel.delivery.ui.order_filter.items.filter.createOrderFilterDelegate
import com.zenberel.delivery.ui.order_filter.items.space.createSpaceDelegate
import com.zenberel.delivery.ui.order_filter.items.title.createAdapterDelegate
import ru.mibetec.base.ui.adapter.DelegatingAdapter
import ru.mibetec.base.ui.adapter.ListItem

class OrderFilterAdapter(
    private val onOrderFilterClicked: (Int) -> Unit,
    private val onBuyoutInputClicked: (Int) -> Unit,
) : DelegatingAdapter(
    createOrderFilterDelegate(onOrderFilterClicked),
    orderFiltersBuyoutInputAdapterDelegate(onBuyoutInputClicked),
    createSpaceDelegate(),
    createAdapterDelegate(),
) {

    /**
     * The getter builds a new callback on every access. The callback holds no state, so every
     * instance compares items the same way.
     */
    override val diffCallback: DiffUtil.ItemCallback<ListItem>
        get() = OrderFilterDiffCallback()

    private class OrderFilterDiffCallback : DiffUtil.ItemCallback<ListItem>() {

        // Relies on the items' equals. Two OrderFilterViewItem with id 3 that differ in another
        // field pass areItemsTheSame but fail here, so DiffUtil reports a change to that row
        // instead of a removal and an insertion.
        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = oldItem == newItem

        // Items of the same kind match by filter id; anything else falls back to full equality.
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            // Comparing classes first means a filter row and a buyout input with the same
            // orderFilterId never count as the same item.
            if (oldItem::class != newItem::class) return false

            if (oldItem is OrderFilterViewItem && newItem is OrderFilterViewItem) {
                return oldItem.orderFilterId == newItem.orderFilterId
            }

            if (oldItem is OrderFilterBuyoutInputViewItem && newItem is OrderFilterBuyoutInputViewItem) {
                return oldItem.orderFilterId == newItem.orderFilterId
            }

            return areContentsTheSame(oldItem, newItem)
        }
    }
}
