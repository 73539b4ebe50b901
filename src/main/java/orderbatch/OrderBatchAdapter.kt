/*
 * Recycler adapter for an order batch that hands each item type (address, address point, details,
 * payment, section title and space) to its own delegate. Only the address delegate receives the
 * click callback. DiffCallback diffs list updates: identity is decided by class and, for
 * AddressViewItem, by addressId, while a content change is decided by full equality.
 */
package orderbatch

import androidx.recyclerview.widget.DiffUtil
import com.zenberel.delivery.ui.order_batch.items.address.AddressViewItem
import com.zenberel.delivery.ui.order_batch.items.address.addressAdapterDelegate
import com.zenberel.delivery.ui.order_batch.items.address_point.addressPointAdapterDelegate
import com.zenberel.delivery.ui.order_batch.items.details_item.detailsItemAdapterDelegate
import com.zenberel.delivery.ui.order_batch.items.payment.paymentAdapterDelegate
import com.zenberel.delivery.ui.order_batch.items.section_title.sectionTitleAdapterDelegate
import com.zenberel.delivery.ui.order_batch.items.space.spaceAdapterDelegate
import ru.mibetec.base.ui.adapter.DelegatingAdapter
import ru.mibetec.base.ui.adapter.ListItem

class OrderBatchAdapter(
    private val onAddressClicked: (String) -> Unit
) : DelegatingAdapter(
    addressAdapterDelegate(onAddressClicked),
    addressPointAdapterDelegate(),
    detailsItemAdapterDelegate(),
    paymentAdapterDelegate(),
    sectionTitleAdapterDelegate(),
    spaceAdapterDelegate()
) {

    /**
     * A new stateless callback is built on each read, so no state is carried between diffs.
     */
    override val diffCallback: DiffUtil.ItemCallback<ListItem>
        get() = DiffCallback()

    private class DiffCallback : DiffUtil.ItemCallback<ListItem>() {

        // Routed through contentsEqual, so an address that keeps its id counts as the same row
        // even when other fields change, and DiffUtil rebinds it instead of removing and inserting
        // it.
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            return contentsEqual(oldItem, newItem)
        }

        // Uses full equals, so a change to any field of an address with the same id triggers a
        // rebind.
        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            return itemsEqual(oldItem, newItem)
        }

        fun itemsEqual(oldItem: ListItem, newItem: ListItem): Boolean {
            return oldItem == newItem
        }

        // Address items are matched by id, everything else by plain equality
        fun contentsEqual(oldItem: ListItem, newItem: ListItem): Boolean {
            // Items of different classes are never the same row.
            if (oldItem.javaClass != newItem.javaClass) {
                return false
            }
            if (oldItem is AddressViewItem && newItem is AddressViewItem) {
                return oldItem.addressId == newItem.addressId
            }

            return itemsEqual(oldItem, newItem)
        }
    }
}
