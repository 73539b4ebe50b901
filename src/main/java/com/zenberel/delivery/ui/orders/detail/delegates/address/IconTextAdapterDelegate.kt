package com.zenberel.delivery.ui.orders.detail.delegates.address

import android.view.LayoutInflater
import app.ui.binding.IconTextViewBinding
import listitems.ResourceTextItem
import wb.c_2
import xb.b_2

/**
 * Claims only ResourceTextItem rows. Unlike the contact row, it registers no click listener.
 */
fun createIconTextAdapterDelegate(): c_2<List<Any>> =
        b_2<ResourceTextItem, Any, IconTextViewBinding>(
                { inflater, parent ->
                    IconTextViewBinding.inflate(inflater, parent, false)
                },
                { item, _, _ -> item is ResourceTextItem },
                {
                    b {
                        val root = c().root
                        root.setIconAndText(e().resId, e().text)
                        // isActivated follows isEnabled here, while the contact row takes it from
                        // selection.
                        root.isActivated = e().isEnabled
                        root.tag = e().tag
                    }
                },
                { parent -> LayoutInflater.from(parent.context) }
        )
