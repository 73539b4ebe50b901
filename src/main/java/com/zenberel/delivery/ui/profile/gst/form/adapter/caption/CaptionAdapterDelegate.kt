/*
 * Declares the delegate that shows a CaptionItem as a single text view, inflating TextViewBinding
 * and writing the item's text into its label on each bind.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zenberel.delivery.ui.profile.gst.form.adapter.caption

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.TextViewBinding
import ru.mibetec.base.ui.adapter.ListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate

fun captionAdapterDelegate(): AdapterDelegate<List<ListItem>> {
    return DslViewBindingListAdapterDelegate<CaptionItem, ListItem, TextViewBinding>(
        { inflater: LayoutInflater, parent: ViewGroup -> TextViewBinding.inflate(inflater, parent, false) },
        { item: ListItem, _: List<ListItem>, _: Int -> item is CaptionItem },
        {
            bind {
                // item is typed as CaptionItem here because the matcher above admits only
                // captions.
                binding.labelText.text = item.text
            }
        },
        { parent: ViewGroup -> LayoutInflater.from(parent.context) },
    )
}
