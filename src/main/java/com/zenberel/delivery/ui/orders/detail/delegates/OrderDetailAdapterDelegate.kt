package com.zenberel.delivery.ui.orders.detail.delegates

import app.format.IconMapper
import app.order.diff.OrderDetailViewItem
import app.ui.binding.OrderInfoDetailRowBinding
import ru.mibetec.base.ui.adapter.newAdapterDelegate
import ru.mibetec.base.utils.setTextOrHide

/**
 * One of the order's detail rows: icon, primary text, optional secondary and muted texts; the row
 * is marked (activated) when the order's details changed since the previous version.
 */
fun orderDetailAdapterDelegate() =
    newAdapterDelegate<OrderDetailViewItem, OrderInfoDetailRowBinding>(OrderInfoDetailRowBinding::inflate) {
        bind {
            binding.iconView.setImageResource(item.icon?.let { IconMapper.toResId(it) } ?: 0)
            binding.primaryText.text = item.primaryText
            binding.secondaryText.setTextOrHide(item.secondaryText)
            binding.mutedText.setTextOrHide(item.mutedText)
            binding.root.isActivated = item.isSomethingChanged
        }
    }
