/*
 * Builds a list adapter delegate that shows a SectionTitleViewItem's title in the single text view
 * of a FrameTextBinding row.
 */
package com.zenberel.delivery.ui.order_batch.items.section_title

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.FrameTextBinding
import ru.mibetec.base.ui.adapter.ListItem

fun sectionTitleAdapterDelegate(): AdapterDelegate<List<ListItem>> {
    // Only SectionTitleViewItem elements are bound here; the inflater takes the parent's context,
    // and the row stays unattached for the list to add.
    return adapterDelegateViewBinding<SectionTitleViewItem, ListItem, FrameTextBinding>(
        { layoutInflater, root ->
            FrameTextBinding.inflate(layoutInflater, root, false)
        },
        layoutInflater = { LayoutInflater.from(it.context) }
    ) {
        bind {
            binding.apply {
                text.text = item.title
            }
        }
    }
}
