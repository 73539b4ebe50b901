package com.zenberel.delivery.ui.timeslots.taginfo

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import app.ui.binding.DualTextBinding
import items.TagInfoItem

fun tagInfoAdapterDelegate(): wb.c_2<List<Any>> = xb.b_2<TagInfoItem, Any, DualTextBinding>(
    { inflater, parent -> DualTextBinding.inflate(inflater, parent, false) },
    { item, _, _ -> item is TagInfoItem },
    {
        b {
            c().secondaryText.text = e().name
            // Color.parseColor throws IllegalArgumentException on a color string it can't parse,
            // such as one without a leading '#', so every tag color must parse.
            c().secondaryText.backgroundTintList = ColorStateList.valueOf(Color.parseColor(e().color))
            c().primaryText.text = e().description
        }
    },
    { parent -> LayoutInflater.from(parent.context) }
)
