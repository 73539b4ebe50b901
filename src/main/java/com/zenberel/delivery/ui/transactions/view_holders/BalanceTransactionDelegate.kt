/*
 * Binds a TransactionListItem into one transaction row. Every text arrives already formatted on
 * the item, so this delegate only copies values into the views.
 */
package com.zenberel.delivery.ui.transactions.view_holders

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.zenberel.delivery.databinding.TransactionItemBinding
import items.TransactionListItem
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.utils.getColorCompat

/**
 * One transaction row: time, description, signed amount and a mark in the amount's colour.
 */
fun balanceTransactionDelegate(): AdapterDelegate<List<ListItem>> =
    adapterDelegateViewBinding<TransactionListItem, ListItem, TransactionItemBinding>(
        { inflater, parent -> TransactionItemBinding.inflate(inflater, parent, false) }
    ) {
        bind {
            binding.timeText.text = item.time
            binding.descriptionText.text = item.description
            binding.amountText.text = item.formattedAmount
            // doodleFillId is a colour resource id, and getColorCompat resolves it with the row's
            // context on each bind.
            binding.doodleView.setBackgroundColor(context.getColorCompat(item.doodleFillId))
        }
    }
