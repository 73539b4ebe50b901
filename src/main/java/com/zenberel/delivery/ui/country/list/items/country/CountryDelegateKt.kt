/*
 * Builds a list adapter delegate for CountryListItem rows: the flag goes in the right image, the
 * name in the caption, and the left image is shown only while the item's visible flag is true.
 * Tapping the row container passes the item to the given callback.
 */
package com.zenberel.delivery.ui.country.list.items.country

import android.view.LayoutInflater
import androidx.core.view.isVisible
import app.ui.binding.ConstraintImageBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.mibetec.base.ui.adapter.ListItem

fun countryDelegate(onCountryClicked: (CountryListItem) -> Unit) =
    adapterDelegateViewBinding<CountryListItem, ListItem, ConstraintImageBinding>(
        { inflater, parent -> ConstraintImageBinding.inflate(inflater, parent, false) },
        { item, _, _ -> item is CountryListItem },
        block = {
            binding.container.setOnClickListener {
                // The listener is attached once per view holder, but item reads whichever item is
                // bound at tap time, so a recycled row reports its current country.
                onCountryClicked(item)
            }
            bind {
                binding.rightImage.setImageResource(item.flagRes)
                binding.captionText.text = item.name
                binding.leftImage.isVisible = item.visible
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
