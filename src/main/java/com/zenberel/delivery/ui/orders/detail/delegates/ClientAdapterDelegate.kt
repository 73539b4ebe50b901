/*
 * Creates an adapter delegate that inflates a contact view for each ContactNumbersItem, fills its
 * header and texts on every bind, and hands a tap to the order callback.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import app.order.diff.ContactNumbersItem

import app.ui.binding.ContactExpandableBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.mibetec.base.ui.adapter.ListItem

import com.zenberel.delivery.ui.orders.detail.OrderInformationCallback

fun clientAdapterDelegate(phoneNumberClickListener: OrderInformationCallback) =
    adapterDelegateViewBinding<ContactNumbersItem, ListItem, ContactExpandableBinding>(
        { inflater, parent -> ContactExpandableBinding.inflate(inflater, parent, false) },
        { i, _, _ -> i is ContactNumbersItem },
    ) {
        // The listener is set once per view holder, but item is read at tap time, so the currently
        // bound item's oid, subtitle and numbers are passed.
        binding.contactView.setOnClickListener {
            phoneNumberClickListener.deliver(
                item.oid,
                item.subtitle,
                item.numbers
            )
        }
        bind {
            binding.sectionHeaderView.setHeaderText(item.header)
            binding.contactView.setTexts(item.main, item.comment)
        }
    }
