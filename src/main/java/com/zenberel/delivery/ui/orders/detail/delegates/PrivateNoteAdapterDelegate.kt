package com.zenberel.delivery.ui.orders.detail.delegates

import app.order.diff.PrivateNoteViewItem
import app.ui.binding.TwoTextFrameBinding
import ru.mibetec.base.ui.adapter.newAdapterDelegate

/**
 * The private note block: header and note; the note is marked (activated) when it changed since
 * the previous order version.
 */
fun privateNoteAdapterDelegate() =
    newAdapterDelegate<PrivateNoteViewItem, TwoTextFrameBinding>(TwoTextFrameBinding::inflate) {
        bind {
            binding.firstText.text = item.header
            binding.secondText.text = item.note
            binding.secondText.isActivated = item.privateNoteDiff.isPrivateNoteChanged
        }
    }
