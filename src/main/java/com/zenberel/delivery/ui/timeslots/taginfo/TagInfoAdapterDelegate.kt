/*
 * Builds the list delegate for TagInfoItem rows, putting the tag name in the secondary text tinted
 * with the tag's colour and the description in the primary text.
 */
package com.zenberel.delivery.ui.timeslots.taginfo

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import app.ui.binding.DualTextBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import items.TagInfoItem
import ru.mibetec.base.ui.adapter.ListItem

fun tagInfoAdapterDelegate(): AdapterDelegate<List<ListItem>> = adapterDelegateViewBinding<TagInfoItem, ListItem, DualTextBinding>(
    viewBinding = { inflater, parent -> DualTextBinding.inflate(inflater, parent, false) },
    on = { item, _, _ -> item is TagInfoItem },
    block = {
        bind {
            binding.secondaryText.text = item.name
            // Color.parseColor throws IllegalArgumentException when the colour string cannot be
            // parsed, so binding such an item fails.
            binding.secondaryText.backgroundTintList = ColorStateList.valueOf(Color.parseColor(item.color))
            binding.primaryText.text = item.description
        }
    },
    layoutInflater = { parent -> LayoutInflater.from(parent.context) }
)
