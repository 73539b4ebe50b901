package com.zenberel.delivery.ui.country.list.items.country

import android.view.LayoutInflater
import androidx.core.view.isVisible
import app.ui.binding.ConstraintImageBinding
import xb.b_2

/**
 * Each row tap hands its CountryListItem to onCountryClicked.
 */
fun countryDelegate(onCountryClicked: (CountryListItem) -> Unit) =
    b_2<CountryListItem, CountryListItem, ConstraintImageBinding>(
        { inflater, parent -> ConstraintImageBinding.inflate(inflater, parent, false) },
        { item, _, _ -> item is CountryListItem },
        {
            c().container.setOnClickListener {
                onCountryClicked(e())
            }
            b {
                c().rightImage.setImageResource(e().flagRes)
                c().captionText.text = e().name
                // When visible is false, isVisible sets the left image to GONE, so it takes no
                // space.
                c().leftImage.isVisible = e().visible
            }
        },
        { parent -> LayoutInflater.from(parent.context) }
    )
