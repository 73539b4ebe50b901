/*
 * Builds the list adapter delegate for title rows. It claims only items that are TitleItem and
 * inflates a FrameTextBinding for each view holder. It sets the title font once when the holder is
 * created, and sets the item's text on each bind.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zenberel.delivery.ui.order_popup.view.view_holders

import android.view.LayoutInflater
import androidx.core.content.res.ResourcesCompat
import databinding.FrameTextBinding
import app.ui.items.TextItem as TitleItem
import ru.mibetec.base.ui.adapter.ListItem
import res.FontIds
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate

fun createTitleAdapterDelegate(): AdapterDelegate<List<ListItem>> {
    return DslViewBindingListAdapterDelegate<TitleItem, ListItem, FrameTextBinding>(
        { inflater, parent -> FrameTextBinding.inflate(inflater, parent, false) },
        { item, _, _ -> item is TitleItem },
        {
            // Runs once per created holder, so the font is not loaded again each time the holder
            // is rebound.
            binding.textView.typeface = ResourcesCompat.getFont(context, FontIds.titleFont)

            bind {
                binding.textView.text = item.text
            }
        },
        { parent -> LayoutInflater.from(parent.context) }
    )
}
