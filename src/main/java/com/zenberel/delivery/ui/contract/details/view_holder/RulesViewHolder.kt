package com.zenberel.delivery.ui.contract.details.view_holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.OrderDetailsBinding
import app.ui.items2.OnlineTimeItem
import wb.c_2
import xb.b_2

/**
 * Handles only OnlineTimeItem entries.
 */
fun rulesAdapterDelegate(): c_2<List<Any>> = b_2<OnlineTimeItem, Any, OrderDetailsBinding>(
    { layoutInflater: LayoutInflater, viewGroup: ViewGroup ->
        OrderDetailsBinding.inflate(layoutInflater, viewGroup, false)
    },
    { item: Any, _: List<Any>, _: Int ->
        item is OnlineTimeItem
    },
    {
        b {
            c().fourthText.text = e().interval
            c().thirdText.text = e().duration
            // Without onlineTime the whole block is hidden. Interval and duration are always
            // shown.
            if (e().onlineTime != null) {
                c().layout.visibility = View.VISIBLE
                c().firstText.text = e().onlineTime!!.title
                c().secondText.text = e().onlineTime!!.value
            } else {
                c().layout.visibility = View.GONE
            }
        }
    },
    { parent: ViewGroup ->
        LayoutInflater.from(parent.context)
    }
)
