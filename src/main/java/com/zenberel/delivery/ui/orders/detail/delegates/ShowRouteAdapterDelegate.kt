package com.zenberel.delivery.ui.orders.detail.delegates

import app.order.diff.ActionItem
import app.ui.binding.TextViewBinding
import ru.mibetec.base.ui.adapter.newAdapterDelegate

/**
 * The external navigator row (ActionItem) under the route points.
 */
fun showRouteAdapterDelegate() =
    newAdapterDelegate<ActionItem, TextViewBinding>(TextViewBinding::inflate) {
        bind {
            binding.textView.text = item.title
        }
    }
