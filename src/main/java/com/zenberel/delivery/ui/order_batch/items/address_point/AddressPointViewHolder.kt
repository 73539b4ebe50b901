/*
 * Builds the list adapter delegate that draws an AddressPointViewItem as a two-text row. The row
 * shows a circled number in the point's color next to the address, and the address turns muted
 * when the point is dimmed. The delegate takes any ListItem that is an AddressPointViewItem, and
 * bind runs again for each item shown.
 */
package com.zenberel.delivery.ui.order_batch.items.address_point

import android.graphics.drawable.GradientDrawable
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.TwoTextRowBinding
import app.res.ColorIds
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.getColorCompat

fun addressPointAdapterDelegate() = adapterDelegateViewBinding<
    AddressPointViewItem,
    ListItem,
    TwoTextRowBinding>(
    { layoutInflater, root -> TwoTextRowBinding.inflate(layoutInflater, root, false) },
    on = { item, _, _ -> item is AddressPointViewItem }
) {

    bind {

        // A new drawable is made on every bind, so no two rows share one mutable badge; its 1dp
        // ring uses the item color and its fill uses the theme background.
        binding.secondText.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setStroke(dpToPxRounded(1), item.color)
            setColor(context.getColorCompat(ColorIds.background))
        }

        binding.secondText.setTextColor(item.color)
        binding.secondText.text = item.visibleIndex.toString()

        binding.firstText.text = item.address

        // isDimmed is true for completed points, so finished stops fade while their badge keeps
        // its color.
        val textColorId = if (item.isDimmed) {
            ColorIds.textMuted
        } else {
            ColorIds.textPrimary
        }

        binding.firstText.setTextColor(context.getColorCompat(textColorId))
    }
}
