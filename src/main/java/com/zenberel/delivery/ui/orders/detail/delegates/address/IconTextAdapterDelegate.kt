@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zenberel.delivery.ui.orders.detail.delegates.address

import ru.mibetec.base.ui.adapter.ListItem
import android.view.LayoutInflater
import app.ui.binding.IconTextViewBinding
import listitems.ResourceTextItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate as c_2
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate as b_2

/**
 * Claims only ResourceTextItem rows. Unlike the contact row, it registers no click listener.
 */
fun createIconTextAdapterDelegate(): c_2<List<ListItem>> =
        b_2<ResourceTextItem, ListItem, IconTextViewBinding>(
                { inflater, parent ->
                    IconTextViewBinding.inflate(inflater, parent, false)
                },
                { item, _, _ -> item is ResourceTextItem },
                {
                    bind {
                        val root = binding.root
                        root.setIconAndText(item.resId, item.text)
                        // isActivated follows isEnabled here, while the contact row takes it from
                        // selection.
                        root.isActivated = item.enabled
                        root.tag = item.tag
                    }
                },
                { parent -> LayoutInflater.from(parent.context) }
        )
