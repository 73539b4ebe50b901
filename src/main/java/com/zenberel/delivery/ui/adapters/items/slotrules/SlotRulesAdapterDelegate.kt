/*
 * Builds the list delegate that shows a SlotRulesItem as one line of text; the click listener is
 * set once per view holder, and each bind only updates the title.
 */
package com.zenberel.delivery.ui.adapters.items.slotrules

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.FrameSingleTextBinding
import ru.mibetec.base.ui.adapter.ListItem

fun createSlotRulesAdapterDelegate(
    onRulesClick: (url: String) -> Unit,
) = adapterDelegateViewBinding<SlotRulesItem, ListItem, FrameSingleTextBinding>(
    { layoutInflater, root -> FrameSingleTextBinding.inflate(layoutInflater, root, false) }
) {
    // The listener reads the holder's item at click time, so a recycled holder reports its current
    // item's url.
    binding.textView.setOnClickListener(RulesClickListener(onRulesClick, this))
    bind {
        binding.textView.text = item.title
    }
}
