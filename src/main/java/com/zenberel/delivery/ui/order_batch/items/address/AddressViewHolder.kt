/*
 * Builds the list adapter delegate that inflates a four-text row for each AddressViewItem and
 * fills it from the item. The click listener is attached once per holder, while bind rewrites
 * text, text color and background every time, so a recycled row never keeps the previous item's
 * state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zenberel.delivery.ui.order_batch.items.address

import android.view.LayoutInflater
import app.ui.binding.FourTextRowBinding
import app.res.ColorIds
import app.res.DrawableIds
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.utils.getColor
import ru.mibetec.base.utils.setTextOrHide
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate

fun addressAdapterDelegate(
    onAddressClicked: (String) -> Unit
): AdapterDelegate<List<ListItem>> = DslViewBindingListAdapterDelegate<AddressViewItem, ListItem, FourTextRowBinding>(
    // view binding factory, view type check, holder setup and layout inflater
    { inflater, parent -> FourTextRowBinding.inflate(inflater, parent, false) },
    { item, _, _ -> item is AddressViewItem },
    {
        binding.root.setOnClickListener(
            AddressClickListener(onAddressClicked, this)
        )

        bind {
            binding.fourthText.text = item.time
            // Buyout and taking arrive as null when their amount is zero in AddressViewItem, and
            // that null is what setTextOrHide receives.
            binding.firstText.setTextOrHide(item.buyout)
            binding.thirdText.setTextOrHide(item.taking)
            binding.secondText.text = item.orderTitle

            val color = getColor(
                context,
                if (item.isDimmed) {
                    ColorIds.text_dimmed
                } else {
                    ColorIds.text_default
                }
            )

            // The order title in secondText is not recolored; only time, buyout and taking follow
            // isDimmed.
            binding.fourthText.setTextColor(color)
            binding.firstText.setTextColor(color)
            binding.thirdText.setTextColor(color)

            binding.root.setBackgroundResource(
                if (item.hasHistory) {
                    DrawableIds.bg_address_with_history
                } else {
                    DrawableIds.bg_address
                }
            )
        }
    },
    { parent -> LayoutInflater.from(parent.context) }
)
