package com.zenberel.delivery.ui.orders.detail.delegates

import android.widget.LinearLayout
import com.zenberel.delivery.ui.orders.detail.AmountTitleView
import com.zenberel.delivery.ui.orders.detail.items.CommissionViewItem
import app.ui.binding.OrderInfoMoneyBlockBinding
import ru.mibetec.base.ui.adapter.newAdapterDelegate
import ru.mibetec.base.utils.setTextOrHide
import ru.mibetec.base.utils.setVisibleOrGone

/**
 * The commission block: header with its state, one amount line per payment row, the hint; the block is marked (activated) when it changed since the previous version.
 */
fun commissionAdapterDelegate() =
    newAdapterDelegate<CommissionViewItem, OrderInfoMoneyBlockBinding>(OrderInfoMoneyBlockBinding::inflate) {
        bind {
            binding.sectionHeader.setHeaderText(item.header)
            binding.sectionHeader.setCheckState(item.state)
            binding.descriptionText.setVisibleOrGone(false)
            // Holders are reused, so the previous item's lines are removed first.
            binding.linesContainer.removeAllViews()
            item.rows.forEach { row ->
                binding.linesContainer.addView(AmountTitleView(context).apply {
                    amount = row.amount
                    title = row.comment
                }, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            }
            binding.linesContainer.setVisibleOrGone(item.rows.isNotEmpty())
            binding.hintText.setTextOrHide(item.hint)
            binding.instructionButton.setVisibleOrGone(false)
            binding.root.isActivated = item.isSomethingChanged
        }
    }

