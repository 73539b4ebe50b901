package com.zenberel.delivery.ui.contract.manualassign.view_holders

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import databinding.ManualAssignDividerBinding
import databinding.ManualAssignHintBinding
import databinding.ManualAssignOrderBinding
import items.FooterItem
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.utils.setTextOrHide
import ui.items.HintItem
import ui.items.NamedAddressItem

/** The line under the hint and under each order. */
fun createDividerAdapterDelegate() =
    adapterDelegateViewBinding<FooterItem, ListItem, ManualAssignDividerBinding>(
        { inflater, parent -> ManualAssignDividerBinding.inflate(inflater, parent, false) }
    ) {}

/** What manual assignment does, above the orders. */
fun createHintAdapterDelegate() =
    adapterDelegateViewBinding<HintItem, ListItem, ManualAssignHintBinding>(
        { inflater, parent -> ManualAssignHintBinding.inflate(inflater, parent, false) }
    ) {
        bind { binding.hintText.text = item.hint }
    }

/** An order that may join the route: its first point; a tap hands the order's id on. */
fun createOrderAdapterDelegate(onOrderPressed: (Long) -> Unit) =
    adapterDelegateViewBinding<NamedAddressItem, ListItem, ManualAssignOrderBinding>(
        { inflater, parent -> ManualAssignOrderBinding.inflate(inflater, parent, false) }
    ) {
        binding.root.setOnClickListener { onOrderPressed(item.timestamp) }
        bind {
            binding.titleText.setTextOrHide(item.title)
            binding.addressText.text = item.address
        }
    }
