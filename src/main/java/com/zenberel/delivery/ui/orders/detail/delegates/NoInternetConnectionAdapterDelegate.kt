package com.zenberel.delivery.ui.orders.detail.delegates

import app.order.diff.NoInternetConnectionItem
import app.ui.binding.TwoTextFrameBinding
import ru.mibetec.base.ui.adapter.newAdapterDelegate

/**
 * The offline notice of the information tab: title above, explanation below.
 */
fun noInternetConnectionAdapterDelegate() =
    newAdapterDelegate<NoInternetConnectionItem, TwoTextFrameBinding>(TwoTextFrameBinding::inflate) {
        bind {
            binding.firstText.text = item.title
            binding.secondText.text = item.subtitle
        }
    }
