package com.zenberel.delivery.ui.orders.detail.delegates

import app.order.diff.BackPaymentViewItem
import app.ui.binding.OrderInfoMoneyBlockBinding
import ru.mibetec.base.ui.adapter.newAdapterDelegate
import ru.mibetec.base.utils.setTextOrHide
import ru.mibetec.base.utils.setVisibleOrGone

/**
 * The back payment block: header with its state, the transfer text and, when present, the
 * details title and body.
 */
fun backPaymentAdapterDelegate() =
    newAdapterDelegate<BackPaymentViewItem, OrderInfoMoneyBlockBinding>(OrderInfoMoneyBlockBinding::inflate) {
        bind {
            binding.sectionHeader.setHeaderText(item.header)
            binding.sectionHeader.setCheckState(item.state)
            binding.descriptionText.text = item.transfer
            binding.linesContainer.setVisibleOrGone(false)
            binding.hintText.setTextOrHide(item.details?.let { "${it.title}\n${it.body}" })
            binding.instructionButton.setVisibleOrGone(false)
        }
    }
