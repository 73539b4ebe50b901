package com.zenberel.delivery.ui.orders.detail.delegates

import app.order.diff.AbandonViewItem
import app.ui.binding.TwoTextButtonBinding
import ru.mibetec.base.ui.adapter.newAdapterDelegate
import ru.mibetec.base.utils.setTextOrHide

/**
 * The abandon block at the end of the information tab: its description, the rating change note
 * when there is one, and the abandon button, which hands the bound item to onAbandonPressed.
 */
fun abandonAdapterDelegate(onAbandonPressed: (item: AbandonViewItem) -> Unit) =
    newAdapterDelegate<AbandonViewItem, TwoTextButtonBinding>(TwoTextButtonBinding::inflate) {
        // Set once per holder; item is read at click time, so the bound item is passed.
        binding.actionButton.setOnClickListener { onAbandonPressed(item) }
        bind {
            binding.titleText.text = item.description
            binding.subtitleText.setTextOrHide(item.ratingChangeComment)
            binding.actionButton.text = item.button
        }
    }
