/*
 * Builds the list adapter for the order popup from one item delegate per row kind, and hands the
 * accept and reject lambdas to the action-buttons delegate. A private diff callback decides which
 * rows of an old and a new list are the same row and whether a row must be redrawn. Two rows match
 * only when they are of the same class, and address rows must also share an id. Contents are
 * compared with plain equality.
 */
package com.zenberel.delivery.ui.order_popup.view

import androidx.recyclerview.widget.DiffUtil
import app.ui.items.AddressItem
import com.zenberel.delivery.ui.order_popup.view.view_holders.createActionButtonsAdapterDelegate
import com.zenberel.delivery.ui.order_popup.view.view_holders.createAddressAdapterDelegate
import com.zenberel.delivery.ui.order_popup.view.view_holders.createDividerAdapterDelegate
import com.zenberel.delivery.ui.order_popup.view.view_holders.createIconifiedAdapterDelegate
import com.zenberel.delivery.ui.order_popup.view.view_holders.createMatterAdapterDelegate
import com.zenberel.delivery.ui.order_popup.view.view_holders.createMoreAddressesAdapterDelegate
import com.zenberel.delivery.ui.order_popup.view.view_holders.createPaymentAdapterDelegate
import com.zenberel.delivery.ui.order_popup.view.view_holders.createSpaceAdapterDelegate
import com.zenberel.delivery.ui.order_popup.view.view_holders.createSurgePricingAdapterDelegate
import com.zenberel.delivery.ui.order_popup.view.view_holders.createTitleAdapterDelegate
import ru.mibetec.base.ui.adapter.DelegatingAdapter
import ru.mibetec.base.ui.adapter.ListItem

internal class OrderPopupAdapter(
    private val onAcceptButtonClicked: () -> Unit,
    private val onRejectButtonClicked: () -> Unit
) : DelegatingAdapter(
    createActionButtonsAdapterDelegate(acceptAction = onAcceptButtonClicked, rejectAction = onRejectButtonClicked),
    createAddressAdapterDelegate(),
    createDividerAdapterDelegate(),
    createIconifiedAdapterDelegate(),
    createMatterAdapterDelegate(),
    createMoreAddressesAdapterDelegate(),
    createPaymentAdapterDelegate(),
    createSpaceAdapterDelegate(),
    createSurgePricingAdapterDelegate(),
    createTitleAdapterDelegate()
) {

    override val diffCallback: DiffUtil.ItemCallback<ListItem> = OrderPopupDiffCallback()

    private class OrderPopupDiffCallback : DiffUtil.ItemCallback<ListItem>() {

        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            // Rows of different classes are never the same row, so changing a row's kind becomes a
            // removal plus an insertion.
            if (oldItem.javaClass != newItem.javaClass) return false
            if (oldItem is AddressItem && newItem is AddressItem) {
                // Two address rows with ids 7 and 7 count as one row that may need a rebind; ids 7
                // and 8 count as one row removed and another inserted.
                return oldItem.id == newItem.id
            }
            // Any two rows of the same non-address class count as one row, so a changed title or
            // payment row is rebound in place rather than replaced.
            return true
        }
    }
}
