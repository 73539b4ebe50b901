/*
 * Builds the delegate for an action row on the banned page: the icon and label are set on each
 * bind, and a tap anywhere on the row runs the item's action.
 */
package com.zenberel.delivery.ui.waiting_page.banned.adapter

import android.view.LayoutInflater
import app.ui.binding.BannedActionItemBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import items.ActionItem
import ru.mibetec.base.ui.adapter.ListItem

/**
 * The listener is set once per holder, but it reads item when the tap happens, so it runs the
 * action of the item bound at that moment.
 */
fun actionAdapterDelegate(): AdapterDelegate<List<ListItem>> = adapterDelegateViewBinding<ActionItem, ListItem, BannedActionItemBinding>(
    viewBinding = { inflater, parent -> BannedActionItemBinding.inflate(inflater, parent, false) },
    on = { item, _, _ -> item is ActionItem },
    block = {
        binding.root.setOnClickListener { item.action() }
        bind {
            binding.icon.setImageResource(item.iconId)
            binding.label.text = item.label
        }
    },
    layoutInflater = { parent -> LayoutInflater.from(parent.context) }
)
