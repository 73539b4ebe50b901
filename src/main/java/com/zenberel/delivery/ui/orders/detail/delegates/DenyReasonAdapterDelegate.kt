/*
 * Creates an adapter delegate that shows a DenyReasonItem's reason in a link-text view.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import app.order.diff.DenyReasonItem

import app.ui.binding.LinkTextBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.mibetec.base.ui.adapter.ListItem

fun denyReasonAdapterDelegate() =
    adapterDelegateViewBinding<DenyReasonItem, ListItem, LinkTextBinding>(
        { inflater, parent -> LinkTextBinding.inflate(inflater, parent, false) },
        { i, _, _ -> i is DenyReasonItem }
    ) {
        // This runs on each rebind, so a recycled view shows the current item's reason.
        bind {
            binding.linkText.text = item.reason
        }
    }
