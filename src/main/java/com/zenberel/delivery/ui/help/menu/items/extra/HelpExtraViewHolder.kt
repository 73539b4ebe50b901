package com.zenberel.delivery.ui.help.menu.items.extra

import android.view.LayoutInflater
import app.ui.binding.TextItemBinding
import ru.mibetec.base.ui.adapter.ListItem
import wb.c_2
import xb.b_2

// Arguments: binding factory, item type check, holder setup, inflater source
fun helpExtraAdapterDelegate(onExtraClicked: (id: String) -> Unit): c_2<List<ListItem>> = b_2<HelpExtraViewItem, ListItem, TextItemBinding>(
    { inflater, parent -> TextItemBinding.inflate(inflater, parent, false) },
    { item, _, _ -> item is HelpExtraViewItem },
    {
        // The listener is given the holder, not an item, so the id it reports is looked up on each
        // click.
        c().root.setOnClickListener(ExtraClickListener(onExtraClicked = onExtraClicked, viewBinding = this))

        b {
            c().nameView.text = e().name

            e().iconRes?.let {
                // Zero leaves the top, end and bottom drawables empty; only the start side gets
                // the icon.
                c().nameView.setCompoundDrawablesWithIntrinsicBounds(it, 0, 0, 0)
            }
        }
    },
    { parent -> LayoutInflater.from(parent.context) }
)
