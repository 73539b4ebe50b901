package com.zenberel.delivery.ui.order_batch.items.address

import android.view.LayoutInflater
import app.ui.binding.FourTextRowBinding
import app.res.ColorIds
import app.res.DrawableIds
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.utils.getColor
import ru.mibetec.base.utils.setTextOrHide
import wb.c_2
import xb.b_2

fun addressAdapterDelegate(
    onAddressClicked: (String) -> Unit
): c_2<List<ListItem>> = b_2<AddressViewItem, ListItem, FourTextRowBinding>(
    // view binding factory, view type check, holder setup and layout inflater
    { inflater, parent -> FourTextRowBinding.inflate(inflater, parent, false) },
    { item, _, _ -> item is AddressViewItem },
    {
        // Set once at holder setup. The listener reports the address id on each tap.
        c().root.setOnClickListener(
            AddressClickListener(onAddressClicked, this)
        )

        b {
            c().fourthText.text = e().time
            c().buyoutView.setTextOrHide(e().buyout)
            c().takingView.setTextOrHide(e().taking)
            c().secondText.text = e().orderTitle

            // Dimming recolours the time, buyout and taking texts only. secondText keeps its
            // layout colour.
            val color = getColor(
                d(),
                if (e().isDimmed) {
                    ColorIds.text_dimmed
                } else {
                    ColorIds.text_default
                }
            )

            c().fourthText.setTextColor(color)
            c().buyoutView.setTextColor(color)
            c().takingView.setTextColor(color)

            // Both branches assign a background, so a recycled row never keeps the previous item's
            // background.
            c().root.setBackgroundResource(
                if (e().hasHistory) {
                    DrawableIds.bg_address_with_history
                } else {
                    DrawableIds.bg_address
                }
            )
        }
    },
    { parent -> LayoutInflater.from(parent.context) }
)
