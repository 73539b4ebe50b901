@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zenberel.delivery.ui.orders.detail.delegates

import android.view.LayoutInflater
import app.ui.binding.TextViewBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate
import ru.mibetec.base.ui.adapter.ListItem

// OrderDetailItemsBuilder builds no pending-actions row, so the item type is Nothing and this
// delegate never matches an item
fun pendingActionsAdapterDelegate(): AdapterDelegate<List<ListItem>> = DslViewBindingListAdapterDelegate<Nothing, ListItem, TextViewBinding> (
    { inflater, parent -> TextViewBinding.inflate(inflater, parent, false) }, { _, _, _ -> false }, {
    bind {
        binding.textView.text = item
    }

    }, { parent -> LayoutInflater.from(parent.context) })
