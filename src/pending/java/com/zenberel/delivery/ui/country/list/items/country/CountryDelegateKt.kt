package com.zenberel.delivery.ui.country.list.items.country

import android.view.LayoutInflater
import androidx.core.view.isVisible
import app.ui.binding.ConstraintImageBinding
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate as b_2

/**
 * Each row tap hands its CountryListItem to onCountryClicked.
 */
fun countryDelegate(onCountryClicked: (CountryListItem) -> Unit) =
    b_2<CountryListItem, CountryListItem, ConstraintImageBinding>(
        { inflater, parent -> ConstraintImageBinding.inflate(inflater, parent, false) },
        { item, _, _ -> item is CountryListItem },
        {
            binding.container.setOnClickListener {
                onCountryClicked(item)
            }
            bind {
                binding.rightImage.setImageResource(item.flagRes)
                binding.captionText.text = item.name
                // When visible is false, isVisible sets the left image to GONE, so it takes no
                // space.
                binding.leftImage.isVisible = item.visible
            }
        },
        { parent -> LayoutInflater.from(parent.context) }
    )
