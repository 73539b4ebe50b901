/*
 * Builds an adapter delegate that draws ResourceTextItem entries as icon-and-text rows from
 * IconTextViewBinding. On each bind it sets the icon from the item's resource id together with its
 * text. It also copies the enabled flag into the activated state and sets the item's tag. No click
 * listener is attached, so taps on these rows report nothing to a callback.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zenberel.delivery.ui.orders.detail.delegates.address

import ru.mibetec.base.ui.adapter.ListItem
import android.view.LayoutInflater
import app.ui.binding.IconTextViewBinding
import listitems.ResourceTextItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate

/**
 * Needs no callback, unlike the contact delegate, because its rows report no clicks.
 */
fun createIconTextAdapterDelegate(): AdapterDelegate<List<ListItem>> =
        DslViewBindingListAdapterDelegate<ResourceTextItem, ListItem, IconTextViewBinding>(
                { inflater, parent ->
                    IconTextViewBinding.inflate(inflater, parent, false)
                },
                { item, _, _ -> item is ResourceTextItem },
                {
                    bind {
                        val root = binding.root
                        root.setIconAndText(item.resId, item.text)
                        // A disabled item leaves the row non-activated, so the row can look
                        // different for enabled and disabled items.
                        root.isActivated = item.enabled
                        root.tag = item.tag
                    }
                },
                { parent -> LayoutInflater.from(parent.context) }
        )
