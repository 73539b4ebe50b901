package com.zenberel.delivery.ui.orders.detail.delegates

import app.order.diff.ContactNumbersItem

import app.ui.binding.ContactExpandableBinding

import com.zenberel.delivery.ui.orders.detail.OrderInformationCallback

fun clientAdapterDelegate(phoneNumberClickListener: OrderInformationCallback) =
    newAdapterDelegate<DetailsItem, ContactNumbersItem, ContactExpandableBinding>(
        { inflater, parent -> ContactExpandableBinding.inflate(inflater, parent, false) },
        { i, _, _ -> i is ContactNumbersItem },
    ) {
        // Set once, not per bind; item is read when clicked, so the currently bound item is
        // reported.
        binding.contactView.setOnClickListener {
            phoneNumberClickListener.deliver(
                item.orderId,
                item.subtitle,
                item.numbers
            )
        }
        bind {
            binding.sectionHeader.setHeaderText(item.getHeader())
            // Only the main number is shown; the click passes all numbers.
            binding.contactView.setContact(item.mainNumber, item.comment)
        }
    }
