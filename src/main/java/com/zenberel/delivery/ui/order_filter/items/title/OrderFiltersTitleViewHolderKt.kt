package com.zenberel.delivery.ui.order_filter.items.title

import android.view.LayoutInflater
import app.ui.binding.TextOnlyBinding
import wb.c_2
import xb.b_2

/**
 * Adapter delegate for title rows. It matches only OrderFiltersTitleItem entries and inflates
 * TextOnlyBinding without attaching it to the parent.
 */
fun createAdapterDelegate(): c_2<List<Any>> =
        b_2<OrderFiltersTitleItem, Any, TextOnlyBinding>(
                { inflater, parent ->
                    TextOnlyBinding.inflate(
                            inflater,
                            parent,
                            false
                    )
                },
                { item, _, _ -> item is OrderFiltersTitleItem },
                {
                    b { _ ->
                        c().textView.text = e().title
                    }
                },
                { parent -> LayoutInflater.from(parent.context) }
        )
