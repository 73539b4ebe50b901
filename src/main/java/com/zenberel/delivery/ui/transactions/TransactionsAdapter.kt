/*
 * Shows a mixed list of transaction rows and date header rows through two delegates, and DiffUtil
 * works out the row changes when a new list is submitted. The nested callback decides which rows
 * count as the same item and which have changed content. getItemAt gives callers outside the
 * adapter the current item at a position.
 */
package com.zenberel.delivery.ui.transactions

import androidx.recyclerview.widget.DiffUtil
import com.zenberel.delivery.ui.transactions.view_holders.balanceTransactionDelegate
import com.zenberel.delivery.ui.transactions.view_holders.dateDelegate
import items.DateHeaderItem
import items.TransactionListItem
import ru.mibetec.base.ui.adapter.DelegatingAdapter
import ru.mibetec.base.ui.adapter.ListItem

class TransactionsAdapter : DelegatingAdapter(
    balanceTransactionDelegate(),
    dateDelegate()
) {

    override val diffCallback: DiffUtil.ItemCallback<ListItem> = DiffCallback()

    fun getItemAt(position: Int): ListItem {
        return getItem(position)
    }

    private class DiffCallback : DiffUtil.ItemCallback<ListItem>() {

        /**
         * Delegates to isSameContent.
         */
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            return isSameContent(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            return isSameItem(oldItem, newItem)
        }

        private fun isSameItem(oldItem: ListItem, newItem: ListItem): Boolean {
            // Contents are compared by full equality, so any change in an item is a change.
            return oldItem == newItem
        }

        /**
         * Items of different classes never match. Transactions match by id, so an edited
         * transaction keeps its row. Headers match only when they are equal, so a changed header
         * text counts as one row removed and another inserted. Any other pair of the same class
         * counts as the same item.
         */
        private fun isSameContent(oldItem: ListItem, newItem: ListItem): Boolean {
            val isSameClass = oldItem.javaClass == newItem.javaClass
            if (!isSameClass) {
                return false
            }

            return when {
                oldItem is TransactionListItem && newItem is TransactionListItem ->
                    oldItem.id == newItem.id
                oldItem is DateHeaderItem && newItem is DateHeaderItem -> oldItem == newItem
                else -> true
            }
        }
    }
}
