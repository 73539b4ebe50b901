/*
 * Sets each spacer row's height from the item's dp value, rounded to whole pixels, on the holder's
 * root view.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import app.order.diff.SpaceViewItem
import app.ui.binding.SpaceBinding
import ru.mibetec.base.ui.adapter.newAdapterDelegate
import ru.mibetec.base.utils.dpToPxRounded

/**
 * An empty gap of the item's height (dp).
 */
fun spaceAdapterDelegate() =
    newAdapterDelegate<SpaceViewItem, SpaceBinding>(SpaceBinding::inflate) {
        bind {
            // Assigning layoutParams again makes the reused view lay out with the new height.
            binding.root.layoutParams = binding.root.layoutParams.apply {
                height = binding.root.dpToPxRounded(item.heightDp)
            }
        }
    }
