/*
 * Builds the adapter delegate that binds each OnlineTimeItem in a list of Any items to an
 * OrderDetailsBinding row. The row always shows interval and duration, and shows the onlineTime
 * title and value only when onlineTime is present.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zenberel.delivery.ui.contract.details.view_holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.OrderDetailsBinding
import app.ui.items2.OnlineTimeItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate

fun rulesAdapterDelegate(): AdapterDelegate<List<Any>> = DslViewBindingListAdapterDelegate<OnlineTimeItem, Any, OrderDetailsBinding>(
    { layoutInflater: LayoutInflater, viewGroup: ViewGroup ->
        OrderDetailsBinding.inflate(layoutInflater, viewGroup, false)
    },
    { item: Any, _: List<Any>, _: Int ->
        item is OnlineTimeItem
    },
    {
        bind {
            binding.orderNumberDateText.text = item.interval
            binding.orderNumberTotalText.text = item.duration
            // Without onlineTime the whole layoutOrderNumber block is hidden, and the visible
            // branch restores it because rows are recycled.
            if (item.onlineTime != null) {
                binding.layoutOrderNumber.visibility = View.VISIBLE
                binding.orderNumberTitle.text = item.onlineTime!!.title
                binding.orderNumberText.text = item.onlineTime!!.value
            } else {
                binding.layoutOrderNumber.visibility = View.GONE
            }
        }
    },
    { parent: ViewGroup ->
        LayoutInflater.from(parent.context)
    }
)
