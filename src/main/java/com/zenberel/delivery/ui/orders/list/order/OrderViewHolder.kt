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
import com.zenberel.delivery.ui.orders.AbandonStatusIcons
import com.zenberel.delivery.ui.orders.PaymentMethodIcons
import com.zenberel.delivery.ui.orders.VehicleTagIcons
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
import wb.c_2
import xb.b_2

// Puts the amount into the template's {amount} placeholder and highlights it
private fun highlightAmount(context: Context, amount: LabeledMoney): CharSequence {
    val amountText = amount.amount
    val str = amount.template.replace("{amount}", amountText)
    val spannableBuilder = SpannableStringBuilder(str)
    // If the amount text does not appear in the result, the text is returned without highlighting.
    // Only the first occurrence is styled. For template "Hold {amount}" and amount "500", the text
    // is "Hold 500" and the span covers 5 to 8.
    if (!str.contains(amountText)) return spannableBuilder
    val start = str.indexOf(amountText)
    val end = start + amountText.length
    // Throws if the highlight font can't be loaded.
    val highlightFont = ResourcesCompat.getFont(context, StringResources.highlightFont)!!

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

fun orderDelegateAdapter(
    onOrderClicked: (orderId: Int) -> Unit,
    onOrderLongClicked: (orderId: Int) -> Boolean
): c_2<List<ListItem>> = b_2<OrderViewItem, ListItem, OrderDetailsBinding2>(
    { layoutInflater, viewGroup ->
        OrderDetailsBinding2.inflate(layoutInflater, viewGroup, false)
    },
    { viewItem, _, _ -> viewItem is OrderViewItem },
    { viewBinding ->
        viewBinding.c().root.setOnClickListener { onOrderClicked(viewBinding.e().orderId) }
        // Returning true consumes the long press, so no click follows it.
        viewBinding.c().root.setOnLongClickListener { onOrderLongClicked(viewBinding.e().orderId) }
        viewBinding.b {
            // Both branches set visibility, so a rebound view never keeps another row's checkbox
            // state.
            if (viewBinding.e().isSelectionModeEnabled) {
                viewBinding.c().checkBox.visibility = View.VISIBLE
                viewBinding.c().checkBox.isChecked = viewBinding.e().isSelected
            } else {
                viewBinding.c().checkBox.visibility = View.GONE
            }
            viewBinding.c().infoText.text = viewBinding.e().payment
            viewBinding.c().infoText.setCompoundDrawablesWithIntrinsicBounds(0, 0, PaymentMethodIcons.getIconRes(viewBinding.e().paymentMethod), 0)
            viewBinding.c().detailText.text = viewBinding.e().summary
            viewBinding.c().timeText.text = viewBinding.e().orderIdLabel

            viewBinding.c().icon.setImageResource(VehicleTagIcons.getIconRes(viewBinding.e().vehicleTag))

            viewBinding.c().hintText.text = viewBinding.e().timeInterval
            viewBinding.c().hintText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                AbandonStatusIcons.getIconRes(viewBinding.e().orderAbandonStatus),
                0
            )

            // A null rule hides its view. Otherwise the amount inside the template gets
            // highlighted.
            viewBinding.c().holdingView.setTextOrHide(viewBinding.e().holdingRules?.let { highlightAmount(viewBinding.d(), it) })
            viewBinding.c().buyoutView.setTextOrHide(viewBinding.e().buyoutRules?.let { highlightAmount(viewBinding.d(), it) })
            viewBinding.c().motoboxView.setTextOrHide(viewBinding.e().motoboxRules)
            // A null or blank reason hides the link. Any other value shows it.
            if (viewBinding.e().denyReason.isNullOrBlank()) {
                viewBinding.c().linkText.visibility = View.GONE
            } else {
                viewBinding.c().linkText.visibility = View.VISIBLE
                viewBinding.c().linkText.text = viewBinding.e().denyReason
            }
            viewBinding.c().noteView.setHtmlText(viewBinding.e().note)
            viewBinding.c().houseToHouseView.setHtmlText(viewBinding.e().houseToHouseMeetingsText)

            // Clears address views from an earlier bind. Without this, addView would keep
            // appending to them.
            viewBinding.c().layout.removeAllViews()
            viewBinding.e().addresses.forEach {
                val view: View = when (it) {
                    is PointItem.RegularPointItem -> AddressCard(
                        context = viewBinding.d(),
                        subwayColor = it.subwayColor,
                        index = it.index,
                        text = it.address,
                        distance = it.distance
                    )

                    is PointItem.SubwayPointItem -> AddressRow(
                        context = viewBinding.d(),
                        color = it.color,
                        index = it.index,
                        text1 = it.text,
                        text2 = it.address,
                        distance = it.distance
                    )

                    // CollapsedPointItem is matched by equality with the single object, not by
                    // type.
                    PointItem.CollapsedPointItem -> StartIconView(viewBinding.d())
                }

                // Each address view spans the full width and takes only its own height.
                viewBinding.c().layout.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            }

            viewBinding.c().dimView.setVisibleOrGone(viewBinding.e().isDimmed)
            viewBinding.c().root.isActivated = viewBinding.e().hasHistory
            // History is checked before the contract flag, so an order with both gets the selected
            // root color. Both of these cases use the selected inner background.
            if (viewBinding.e().hasHistory) {
                viewBinding.c().innerLayout.setBackgroundResource(DrawableIds.selectedBackground)
                viewBinding.c().root.setBackgroundColor(viewBinding.d().getColorCompat(ColorIds.selected))
            } else if (viewBinding.e().isContractOrder) {
                viewBinding.c().innerLayout.setBackgroundResource(DrawableIds.selectedBackground)
                viewBinding.c().root.setBackgroundColor(viewBinding.d().getColorCompat(ColorIds.contractOrder))
            } else {
                viewBinding.c().innerLayout.setBackgroundResource(DrawableIds.background)
                viewBinding.c().root.setBackgroundColor(viewBinding.d().getColorCompat(ColorIds.regular))
            }
        }
    },
    { LayoutInflater.from(it.context) }
)
