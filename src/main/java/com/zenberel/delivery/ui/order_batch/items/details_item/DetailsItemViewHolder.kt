/*
 * Builds the adapter delegate that draws a DetailsItemViewItem in a detail row, turning its
 * optional icon into a drawable resource and passing its three texts to the row.
 */
package com.zenberel.delivery.ui.order_batch.items.details_item

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.AltDetailItemBinding
import app.format.IconMapper.toResId
import ru.mibetec.base.ui.adapter.ListItem

fun detailsItemAdapterDelegate() = adapterDelegateViewBinding<
    DetailsItemViewItem,
    ListItem,
    AltDetailItemBinding>(
    { layoutInflater, root -> AltDetailItemBinding.inflate(layoutInflater, root, false) },
    on = { item, _, _ -> item is DetailsItemViewItem }
) {

    bind {

        // A null icon becomes resource id 0, meaning no icon is shown.
        binding.detailItem.icon = item.icon?.let { toResId(it) } ?: 0
        binding.detailItem.setTexts(item.primaryText, item.secondaryText, item.mutedText)
    }
}
