package com.zenberel.delivery.ui.profile.gst.form.adapter.caption

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.TextViewBinding
import ru.mibetec.base.ui.adapter.ListItem
import wb.c_2
import xb.b_2

/**
 * Handles only CaptionItem rows, ignoring list and position. It inflates TextViewBinding
 * unattached to the parent.
 */
fun captionAdapterDelegate(): c_2 {
    return b_2<CaptionItem, ListItem, TextViewBinding>(
        { inflater: LayoutInflater, parent: ViewGroup -> TextViewBinding.inflate(inflater, parent, false) },
        { item: ListItem, _: List<ListItem>, _: Int -> item is CaptionItem },
        {
            b {
                // Copies the item's text into the label on every bind.
                c().labelText.text = e().text
            }
        },
        { parent: ViewGroup -> LayoutInflater.from(parent.context) },
    )
}
