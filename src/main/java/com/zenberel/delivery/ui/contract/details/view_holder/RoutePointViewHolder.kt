/*
 * Builds the adapter delegate that draws each ContractOrderItem in a list of Any items as a card
 * row. The type check accepts only ContractOrderItem entries, and the binding is inflated from the
 * parent's context. On every bind the block fills the card and attaches a RoutePointClickListener
 * that hands the item's action to onRoutePointClick.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zenberel.delivery.ui.contract.details.view_holder

import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.ui.binding.ConstraintCardBinding
import app.ui.items2.ContractOrderItem
import ru.mibetec.base.utils.toLowerCaseUS
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate

fun routePointAdapterDelegate(
    onRoutePointClick: (Any?) -> Unit
): AdapterDelegate<List<Any>> = DslViewBindingListAdapterDelegate<ContractOrderItem, Any, ConstraintCardBinding>(
    { layoutInflater: LayoutInflater, viewGroup: ViewGroup ->
        ConstraintCardBinding.inflate(layoutInflater, viewGroup, false)
    },
    { item: Any, _: List<Any>, _: Int ->
        item is ContractOrderItem
    },
    {
        // Each branch sets visibility, alpha or text in both directions, because a recycled row
        // would otherwise keep the previous item's state.
        bind {
            itemView.setOnClickListener(RoutePointClickListener(onRoutePointClick, this))
            binding.dateText.text = item.time
            if (item.subtitle.isNullOrBlank()) {
                binding.amountText.visibility = View.GONE
            } else {
                binding.amountText.visibility = View.VISIBLE
                binding.amountText.text = item.subtitle
            }
            binding.subtitleText.text = item.orderId
            val priority = item.priority
            if (priority == null) {
                binding.topDivider.visibility = View.GONE
            } else {
                binding.topDivider.visibility = View.VISIBLE
                // The priority value is used as a paint colour, so a non-null priority draws a
                // filled circle in that colour behind topDivider.
                val oval = ShapeDrawable(OvalShape())
                oval.paint.color = priority
                oval.paint.style = Paint.Style.FILL
                ViewCompat.setBackground(binding.topDivider, oval)
            }
            binding.titleText.text = item.address
            if (item.isCompleted) {
                binding.bottomDivider.visibility = View.VISIBLE
            } else {
                binding.bottomDivider.visibility = View.GONE
            }
            if (item.isUrgent) {
                // Urgent rows are drawn at 40% opacity, and every other row is reset to full
                // opacity.
                binding.root.alpha = 0.4f
            } else {
                binding.root.alpha = 1f
            }
            if (item.sequenceNumber != null) {
                binding.rightIcon.visibility = View.VISIBLE
                // sequenceNumber is used as a drawable resource id for rightIcon.
                binding.rightIcon.setImageResource(item.sequenceNumber!!)
            } else {
                binding.rightIcon.visibility = View.GONE
            }
            // For example, an executionStatus named DONE with contractId 7 gives the tag
            // doneAddress7.
            itemView.tag =
                "${item.executionStatus.name.toLowerCaseUS()}Address${item.contractId}"
        }
    },
    { parent: ViewGroup ->
        LayoutInflater.from(parent.context)
    }
)
