/*
 * Binds SpaceViewItem rows to an empty view whose height comes from the item.
 */
package com.zenberel.delivery.ui.order_batch.items.space

import app.order.diff.SpaceViewItem
import app.ui.binding.PopupSpaceBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.utils.dpToPxRounded

/**
 * A blank gap of the item's height between the batch details rows.
 */
fun spaceAdapterDelegate(): AdapterDelegate<List<ListItem>> =
    adapterDelegateViewBinding<SpaceViewItem, ListItem, PopupSpaceBinding>(
        { inflater, parent -> PopupSpaceBinding.inflate(inflater, parent, false) }
    ) {
        // The height is converted from dp to whole pixels, so 16dp at density 2 gives 32px.
        bind { binding.space.layoutParams.height = binding.space.dpToPxRounded(item.heightDp) }
    }
