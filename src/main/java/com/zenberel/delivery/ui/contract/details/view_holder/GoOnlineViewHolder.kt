/*
 * Builds a list adapter delegate that draws each TitleSubtitleItem in a list of Any as an
 * ImageTextsBinding row, setting the title text and passing the subtitle to setTextOrHide.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zenberel.delivery.ui.contract.details.view_holder

import android.view.LayoutInflater
import app.ui.binding.ImageTextsBinding
import app.ui.items2.TitleSubtitleItem
import ru.mibetec.base.utils.setTextOrHide
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate

fun goOnlineAdapterDelegate(): AdapterDelegate<List<Any>> = DslViewBindingListAdapterDelegate<TitleSubtitleItem, Any, ImageTextsBinding>(
    // view binding factory
    { inflater, parent -> ImageTextsBinding.inflate(inflater, parent, false) },
    // handles only go-online items
    { item, _, _ -> item is TitleSubtitleItem },
    {
        // The bind block runs on every bind, so both fields are reset for each item rather than
        // kept from a recycled row.
        bind {
            binding.titleText.text = item.title
            binding.subtitleText.setTextOrHide(item.subtitle)
        }
    },
    // layout inflater taken from the parent's context
    { parent -> LayoutInflater.from(parent.context) }
)
