/*
 * Builds a list adapter delegate that renders a PriceHeaderViewItem: summary row, optional bonus,
 * secondary text and an expandable breakdown of payment lines. Listeners are attached once per
 * view holder when it is created. The bind block then refills every view from the item currently
 * bound, so recycled holders show only the new item's data.
 */
package com.zenberel.delivery.ui.adapters.items.priceheader

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.LinearLayout
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.zenberel.delivery.ui.expandable.ExpandableContainer
import com.zenberel.delivery.ui.orders.detail.AmountTitleView
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetails
import databinding.PriceHeaderBinding
import app.res.ColorIds
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.utils.getColor
import ru.mibetec.base.utils.setTextOrHide
import ru.mibetec.base.utils.setVisibleOrGone

fun priceHeaderAdapterDelegate(
    onExpandedChanged: (Boolean) -> Unit,
    onFullDetailsPressed: (FullTariffDetails) -> Unit = {}
) = adapterDelegateViewBinding<PriceHeaderViewItem, ListItem, PriceHeaderBinding>(
    { inflater, parent -> PriceHeaderBinding.inflate(inflater, parent, false) }
) {
    // Set once per holder rather than in bind. Every expansion change is forwarded to
    // onExpandedChanged.
    binding.expandableContainer.setExpansionListener(object : ExpandableContainer.ExpansionListener {
        override fun onExpansionChanged(expanded: Boolean) = onExpandedChanged(expanded)
    })
    binding.fullDetailsButton.setOnClickListener {
        onFullDetailsPressed(item.fullTariffDetails ?: throw IllegalStateException("should not be accessed with nullified details"))
    }
    bind {
        // summary
        binding.paymentTitleView.setTextOrHide(item.summary.title)
        binding.paymentValueView.text = item.summary.value

        // bonus
        binding.bonusTitleView.setTextOrHide(item.bonus?.title)
        binding.bonusValueView.text = item.bonus?.value

        binding.plusSignView.setVisibleOrGone(item.hasBonus)
        binding.bonusContainer.setVisibleOrGone(item.hasBonus)

        binding.fullDetailsButton.setVisibleOrGone(item.hasFullTariffDetails)

        // secondary description
        binding.secondaryDescriptionView.setTextOrHide(item.secondaryDescriptionText)

        // full payment
        binding.fullPaymentLinesContainer.removeAllViews()
        // The container was emptied just above so recycled holders don't keep old rows. The guard
        // is needed because maxOf throws on an empty list.
        if (item.fullPaymentSectionLines.isNotEmpty()) {
            val views = item.fullPaymentSectionLines.map { line ->
                AmountTitleView(context).apply {
                    this.amount = line.amount
                    this.title = line.title
                    this.isActivated = item.isSomethingChanged
                }
            }

            // Gives every row the widest amount width so the titles line up. For example, widths
            // 40, 72 and 55 all become 72.
            val maxAmountWidth = views.maxOf { it.measureAmountWidth() }

            for (line in views) {
                line.setAmountWidth(maxAmountWidth)
                binding.fullPaymentLinesContainer.addView(line, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            }
        }

        if (item.hasFullPaymentSectionLines) {
            binding.fullPaymentSection.visibility = View.VISIBLE
            if (item.isFullPaymentSectionExpanded) {
                binding.expandableContainer.expand()
            } else {
                binding.expandableContainer.collapse()
            }
        } else {
            // INVISIBLE keeps the section's space in the layout, unlike GONE. The container is
            // still collapsed so no stale expansion state shows.
            binding.fullPaymentSection.visibility = View.INVISIBLE
            binding.expandableContainer.collapse()
        }

        binding.root.isActivated = item.isSomethingChanged
        // The highlight colour overrides the item's own background. Otherwise the background Int
        // is used directly as a colour value.
        binding.root.background = ColorDrawable(if (item.isSomethingChanged) getColor(context, ColorIds.activeBackground) else item.background)
    }
}
