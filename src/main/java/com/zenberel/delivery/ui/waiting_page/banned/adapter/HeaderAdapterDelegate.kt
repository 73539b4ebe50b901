/*
 * Binds the banned page's info header: icon, label and description. No listener is set, so the
 * header only displays text.
 */
package com.zenberel.delivery.ui.waiting_page.banned.adapter

import android.view.LayoutInflater
import app.ui.binding.BannedInfoItemBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import items.InfoItem
import ru.mibetec.base.ui.adapter.ListItem

/**
 * The on predicate repeats the type check, so only InfoItem elements reach this delegate.
 */
fun headerAdapterDelegate(): AdapterDelegate<List<ListItem>> = adapterDelegateViewBinding<InfoItem, ListItem, BannedInfoItemBinding>(
    viewBinding = { inflater, parent -> BannedInfoItemBinding.inflate(inflater, parent, false) },
    on = { item, _, _ -> item is InfoItem },
    block = {
        bind {
            binding.icon.setImageResource(item.iconId)
            binding.label.text = item.label
            binding.description.text = item.description
        }
    },
    layoutInflater = { parent -> LayoutInflater.from(parent.context) }
)
