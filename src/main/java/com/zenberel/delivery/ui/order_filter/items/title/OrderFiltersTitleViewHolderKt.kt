/*
 * Builds the list-adapter delegate that draws a title entry of a mixed ListItem list as one text
 * row. The DSL delegate takes four lambdas: one creates the binding, one checks the item type, one
 * fills the view, and one gets the LayoutInflater from the parent's context.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zenberel.delivery.ui.order_filter.items.title

import android.view.LayoutInflater
import app.ui.binding.TextOnlyBinding
import ru.mibetec.base.ui.adapter.ListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate

/**
 * Adapter delegate for title rows. It matches only OrderFiltersTitleViewItem entries and inflates
 * TextOnlyBinding without attaching it to the parent.
 */
fun createAdapterDelegate(): AdapterDelegate<List<ListItem>> =
        DslViewBindingListAdapterDelegate<OrderFiltersTitleViewItem, ListItem, TextOnlyBinding>(
                { inflater, parent ->
                    TextOnlyBinding.inflate(
                            inflater,
                            parent,
                            false
                    )
                },
                { item, _, _ -> item is OrderFiltersTitleViewItem },
                {
                    // The payload list is ignored. Each bind overwrites the whole text, so a
                    // recycled row never keeps an earlier title.
                    bind { _ ->
                        binding.textView.text = item.title
                    }
                },
                { parent -> LayoutInflater.from(parent.context) }
        )
