/*
 * Binds a DateHeaderItem into the header layout. Only the title text is set, so the header has no
 * icon and no click handling.
 */
package com.zenberel.delivery.ui.transactions.view_holders

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.zenberel.delivery.databinding.TransactionDateHeaderBinding
import items.DateHeaderItem
import ru.mibetec.base.ui.adapter.ListItem

/**
 * The day (and contract interval) header above a group of transactions.
 */
fun dateDelegate(): AdapterDelegate<List<ListItem>> =
    adapterDelegateViewBinding<DateHeaderItem, ListItem, TransactionDateHeaderBinding>(
        { inflater, parent -> TransactionDateHeaderBinding.inflate(inflater, parent, false) }
    ) {
        bind {
            binding.titleText.text = item.title
        }
    }
