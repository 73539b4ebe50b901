/*
 * Builds an adapter delegate that shows each HintItem with the notice layout, using view binding.
 * On every bind it sets the main text's color, then its HTML text, then the hint's HTML text.
 */
package com.zenberel.delivery.ui.orders.detail.delegates.address

import ru.mibetec.base.ui.adapter.ListItem
import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import databinding.NoticeItemBinding
import listitems.HintItem
import ru.mibetec.base.utils.setHtmlText

fun noticeAdapterDelegate(): AdapterDelegate<List<ListItem>> =
    adapterDelegateViewBinding<HintItem, ListItem, NoticeItemBinding>(
        viewBinding = { inflater, parent ->
            NoticeItemBinding.inflate(inflater, parent, false)
        },
        on = { item, _, _ -> item is HintItem },
        block = { bind {
            // The color is set on every bind, because a recycled view would otherwise keep the
            // color of the item it showed before.
            binding.mainTextView.setTextColor(item.textColor)
            binding.mainTextView.setHtmlText(item.text)
            binding.hintTextView.setHtmlText(item.hint)
        } },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
