/*
 * Shows an OrderViewItem as an order card in an adapter-delegate list. Click and long-click
 * listeners are set once per created holder, while the bind block sets every view from the current
 * item each time the row is bound. Optional money rules pass through highlightAmount, which puts
 * the amount into a template and colours it and changes its font. On each bind the address area is
 * cleared and rebuilt from the item's points. The card background comes from hasHistory first,
 * then isContractOrder, then the regular style.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zenberel.delivery.ui.orders.list.order

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import ui.address2.AddressCard
import ui.address2.AddressRow
import ui.address2.StartIconView
import app.ui.binding.OrderDetailsBinding2
import com.zenberel.delivery.ui.orders.getIconRes
import com.zenberel.delivery.ui.orders.list.order.OrderViewItem.LabeledMoney
import com.zenberel.delivery.ui.orders.list.order.OrderViewItem.PointItem
import app.res.ColorIds
import app.res.DrawableIds
import res.StringResources
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.utils.CustomTypefaceSpan
import ru.mibetec.base.utils.getColorCompat
import ru.mibetec.base.utils.setHtmlText
import ru.mibetec.base.utils.setTextOrHide
import ru.mibetec.base.utils.setVisibleOrGone
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate

// Puts the amount into the template's {amount} placeholder and highlights it
private fun highlightAmount(context: Context, amount: LabeledMoney): CharSequence {
    val amountText = amount.amount
    val str = amount.template.replace("{amount}", amountText)
    val spannableBuilder = SpannableStringBuilder(str)
    // Returns plain, unstyled text when the amount text does not appear in the result, for example
    // when the template has no placeholder, so no span is set from a start of -1.
    if (!str.contains(amountText)) return spannableBuilder
    // With template "Hold {amount}" and amount "500 ₽", the text is "Hold 500 ₽", start is 5 and
    // end is 10.
    val start = str.indexOf(amountText)
    val end = start + amountText.length
    // The non-null assertion makes a missing font fail here with an exception instead of producing
    // an unstyled span.
    val highlightFont = ResourcesCompat.getFont(context, StringResources.highlightFont)!!

    // The colour span and the typeface span cover the same [start, end) range, and both use flags
    // 0.
    spannableBuilder.setSpan(
        ForegroundColorSpan(context.getColorCompat(ColorIds.amountHighlight)),
        start,
        end,
        0
    )
    spannableBuilder.setSpan(
        CustomTypefaceSpan(highlightFont),
        start,
        end,
        0
    )

    return spannableBuilder
}

/**
 * Both callbacks receive the orderId of the item bound at the moment of the click. The Boolean
 * from the long-click callback goes back to the view as whether the long click was consumed.
 */
fun orderDelegateAdapter(
    onOrderClicked: (orderId: String) -> Unit,
    onOrderLongClicked: (orderId: String) -> Boolean
): AdapterDelegate<List<ListItem>> = DslViewBindingListAdapterDelegate<OrderViewItem, ListItem, OrderDetailsBinding2>(
    { layoutInflater, viewGroup ->
        OrderDetailsBinding2.inflate(layoutInflater, viewGroup, false)
    },
    { viewItem, _, _ -> viewItem is OrderViewItem },
    { val viewBinding = this
        // These listeners read viewBinding.item when they fire, not when they are set, so they
        // follow whichever item the recycled holder currently shows.
        viewBinding.binding.root.setOnClickListener { onOrderClicked(viewBinding.item.orderId) }
        viewBinding.binding.root.setOnLongClickListener { onOrderLongClicked(viewBinding.item.orderId) }
        viewBinding.bind {
            // Both branches set the checkbox visibility, so a reused row never keeps the previous
            // item's state. isChecked is only updated while the box is visible.
            if (viewBinding.item.isSelectionModeEnabled) {
                viewBinding.binding.checkBox.visibility = View.VISIBLE
                viewBinding.binding.checkBox.isChecked = viewBinding.item.isSelected
            } else {
                viewBinding.binding.checkBox.visibility = View.GONE
            }
            viewBinding.binding.infoText.text = viewBinding.item.payment
            // The zeros clear the start, top and bottom drawable slots, so only the payment-method
            // icon is shown, at the end of infoText.
            viewBinding.binding.infoText.setCompoundDrawablesWithIntrinsicBounds(0, 0, viewBinding.item.paymentMethod.getIconRes(), 0)
            viewBinding.binding.detailText.text = viewBinding.item.summary
            viewBinding.binding.timeText.text = viewBinding.item.orderIdLabel

            viewBinding.binding.icon.setImageResource(viewBinding.item.vehicleTag.getIconRes())

            viewBinding.binding.hintText.text = viewBinding.item.timeInterval
            // This also replaces all four drawable slots, which keeps only the abandon-status icon
            // at the end of the hint.
            viewBinding.binding.hintText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                viewBinding.item.orderAbandonStatus.getIconRes(),
                0
            )

            // A null rule hides its view through setTextOrHide. Otherwise its amount is
            // highlighted inside the rule's template.
            viewBinding.binding.amountText.setTextOrHide(viewBinding.item.holdingRules?.let { highlightAmount(viewBinding.context, it) })
            viewBinding.binding.priceText.setTextOrHide(viewBinding.item.buyoutRules?.let { highlightAmount(viewBinding.context, it) })
            viewBinding.binding.titleText.setTextOrHide(viewBinding.item.motoboxRules)
            // A null, empty or whitespace-only reason hides linkText. The else branch makes it
            // visible again on a reused row.
            if (viewBinding.item.denyReason.isNullOrBlank()) {
                viewBinding.binding.linkText.visibility = View.GONE
            } else {
                viewBinding.binding.linkText.visibility = View.VISIBLE
                viewBinding.binding.linkText.text = viewBinding.item.denyReason
            }
            viewBinding.binding.notesText.setHtmlText(viewBinding.item.note)
            viewBinding.binding.addressText.setHtmlText(viewBinding.item.houseToHouseMeetingsText)

            // The row is reused, so without this clear the address views from earlier binds would
            // pile up.
            viewBinding.binding.layout.removeAllViews()
            viewBinding.item.addresses.forEach {
                // The when covers the three PointItem kinds. CollapsedPointItem is matched as a
                // single object and shown as a StartIconView with no data.
                val view: View = when (it) {
                    is PointItem.Regular -> AddressCard(
                        context = viewBinding.context,
                        color = it.subwayColor,
                        index = it.index,
                        name = it.address,
                        distanceText = it.distance
                    )

                    is PointItem.Subway -> AddressRow(
                        context = viewBinding.context,
                        color = it.color,
                        index = it.index,
                        name = it.text,
                        address = it.address,
                        distance = it.distance
                    )

                    PointItem.CollapsedPointItem -> StartIconView(viewBinding.context)
                }

                // Each address view fills the layout's width and takes its own height.
                viewBinding.binding.layout.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            }

            // frameLayout is shown only when the item is dimmed.
            viewBinding.binding.frameLayout.setVisibleOrGone(viewBinding.item.isDimmed)
            viewBinding.binding.root.isActivated = viewBinding.item.hasHistory
            // hasHistory takes priority over isContractOrder. Both of those branches use
            // selectedBackground and differ only in the root colour. Every branch sets both
            // backgrounds, so a recycled row never keeps old colours.
            if (viewBinding.item.hasHistory) {
                viewBinding.binding.innerLayout.setBackgroundResource(DrawableIds.selectedBackground)
                viewBinding.binding.root.setBackgroundColor(viewBinding.context.getColorCompat(ColorIds.selected))
            } else if (viewBinding.item.isContractOrder) {
                viewBinding.binding.innerLayout.setBackgroundResource(DrawableIds.selectedBackground)
                viewBinding.binding.root.setBackgroundColor(viewBinding.context.getColorCompat(ColorIds.contractOrder))
            } else {
                viewBinding.binding.innerLayout.setBackgroundResource(DrawableIds.background)
                viewBinding.binding.root.setBackgroundColor(viewBinding.context.getColorCompat(ColorIds.regular))
            }
        }
    },
    { LayoutInflater.from(it.context) }
)
