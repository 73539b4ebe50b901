package com.zenberel.delivery.ui.orders.detail.delegates

import app.order.diff.TitleItem
import app.ui.binding.TextViewBinding
import ru.mibetec.base.ui.adapter.newAdapterDelegate

/**
 * The title of the order editing block (the builder adds it for editable orders).
 */
fun editOrderAdapterDelegate() =
    newAdapterDelegate<TitleItem, TextViewBinding>(TextViewBinding::inflate) {
        bind {
            binding.textView.text = item.title
        }
    }
