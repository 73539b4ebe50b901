package com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.OneTextBinding
import items.HeaderItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate as c_2
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate as b_2

/**
 * Matching is by type alone: list and position are ignored, so every HeaderItem anywhere gets this
 * one-text layout.
 */
fun headerDelegateAdapter(): c_2<List<Any>> {
    return b_2<HeaderItem, Any, OneTextBinding>(
        { inflater: LayoutInflater, parent: ViewGroup -> OneTextBinding.inflate(inflater, parent, false) },
        { item: Any, _: List<Any>, _: Int -> item is HeaderItem },
        {
            bind {
                binding.text.text = item.text
            }
        },
        { parent: ViewGroup -> LayoutInflater.from(parent.context) }
    )
}
