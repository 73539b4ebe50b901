/*
 * Builds the list delegate that shows HelpExtraViewItem rows as a text line with an optional
 * leading icon. The click listener is attached once when the holder is created. The bind block
 * runs on every bind and sets the text and icon from the current item.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zenberel.delivery.ui.help.menu.items.extra

import android.view.LayoutInflater
import app.ui.binding.TextItemBinding
import ru.mibetec.base.ui.adapter.ListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate

// Arguments: binding factory, item type check, holder setup, inflater source
fun helpExtraAdapterDelegate(onExtraClicked: (id: String) -> Unit): AdapterDelegate<List<ListItem>> = DslViewBindingListAdapterDelegate<HelpExtraViewItem, ListItem, TextItemBinding>(
    { inflater, parent -> TextItemBinding.inflate(inflater, parent, false) },
    { item, _, _ -> item is HelpExtraViewItem },
    {
        binding.root.setOnClickListener(ExtraClickListener(onExtraClicked = onExtraClicked, viewBinding = this))

        bind {
            binding.nameView.text = item.name

            // A null icon clears the drawables explicitly, so a recycled row never keeps the
            // previous item's icon.
            item.iconRes?.let {
                binding.nameView.setCompoundDrawablesWithIntrinsicBounds(it, 0, 0, 0)
            } ?: binding.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    },
    { parent -> LayoutInflater.from(parent.context) }
)
