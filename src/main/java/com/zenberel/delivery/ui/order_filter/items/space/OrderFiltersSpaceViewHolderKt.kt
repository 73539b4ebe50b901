/*
 * Builds the adapter delegate for OrderFiltersSpaceViewItem, an empty spacer row. Its height comes
 * from the item's sizeDp and is converted to pixels on each bind.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zenberel.delivery.ui.order_filter.items.space

import android.view.LayoutInflater
import app.ui.binding.SingleViewBinding
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.utils.dpToPxRounded
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate

// Arguments: binding inflater, view type check, holder initializer, layout inflater provider
fun createSpaceDelegate(): AdapterDelegate<List<ListItem>> {
    return DslViewBindingListAdapterDelegate<OrderFiltersSpaceViewItem, ListItem, SingleViewBinding>(
        { inflater, parent ->
            SingleViewBinding.inflate(inflater, parent, false)
        },
        { item, _, _ -> item is OrderFiltersSpaceViewItem },
        {
            bind {
                // The height is set on every bind because a recycled holder may still carry
                // another spacer's size.
                val contentLayoutParams = binding.content.layoutParams
                contentLayoutParams.height = dpToPxRounded(item.sizeDp)
                // Changing the existing layoutParams object does not measure the view again, so an
                // explicit requestLayout is needed to apply the new height.
                binding.content.requestLayout()
            }
        },
        { parent -> LayoutInflater.from(parent.context) }
    )
}
