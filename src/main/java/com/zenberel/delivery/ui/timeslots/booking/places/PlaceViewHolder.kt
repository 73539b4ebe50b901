/*
 * Creates the adapter delegate for place rows. It claims PlaceItem entries, inflates
 * ImageRowBinding, shows the place name and paints the icon as a coloured circle, and reports taps
 * to the given callback.
 */
package com.zenberel.delivery.ui.timeslots.booking.places

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.view.ViewCompat
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.ImageRowBinding
import ru.mibetec.base.ui.adapter.ListItem

fun placeAdapterDelegate(onPlaceSelected: (PlaceItem) -> Unit): AdapterDelegate<List<ListItem>> {
    return adapterDelegateViewBinding<PlaceItem, ListItem, ImageRowBinding>(
        { layoutInflater, root -> ImageRowBinding.inflate(layoutInflater, root, false) },
        { item, _, _ ->
            item is PlaceItem
        }
    ) {
        // Set once per view holder, but item is read at tap time, so the tap reports whichever
        // place is bound then.
        binding.contentLayout.setOnClickListener { onPlaceSelected(item) }

        bind {
            binding.textView.text = item.place.name
            item.place.color?.let { color ->
                if (color.isNotBlank()) {
                    val shapeDrawable = GradientDrawable().apply {
                        this.shape = GradientDrawable.OVAL
                        // Color.parseColor reads strings such as "#FF0000", which gives red.
                        setColor(Color.parseColor(color))
                    }
                    ViewCompat.setBackground(binding.iconImage, shapeDrawable)
                } else {
                    ViewCompat.setBackground(binding.iconImage, null)
                }
            } ?: run {
                // The background is cleared because rows are recycled; otherwise a previous
                // place's circle would stay.
                ViewCompat.setBackground(binding.iconImage, null)
            }
        }
    }
}
