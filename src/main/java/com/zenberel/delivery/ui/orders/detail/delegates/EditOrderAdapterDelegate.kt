package com.zenberel.delivery.ui.orders.detail.delegates

import app.order.diff.TitleItem
import app.ui.binding.TextViewBinding
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import ru.mibetec.base.ui.adapter.newAdapterDelegate

/**
 * The title of the order editing block (the builder adds it for editable orders); a tap asks the
 * order's screen for the edit dialogs (OrderDetailsActivity.showAbandonDialog), which open the edit.
 */
fun editOrderAdapterDelegate() =
    newAdapterDelegate<TitleItem, TextViewBinding>(TextViewBinding::inflate) {
        binding.textView.setOnClickListener { (context as OrderDetailsActivity).showAbandonDialog() }
        bind {
            binding.textView.text = item.title
        }
    }
