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
import wb.c_2
import xb.b_2

/**
 * Handles only ContractOrderItem entries. A click passes the item's action to onRoutePointClick.
 */
fun routePointAdapterDelegate(
    onRoutePointClick: (Any?) -> Unit
): c_2<List<Any>> = b_2<ContractOrderItem, Any, ConstraintCardBinding>(
    { layoutInflater: LayoutInflater, viewGroup: ViewGroup ->
        ConstraintCardBinding.inflate(layoutInflater, viewGroup, false)
    },
    { item: Any, _: List<Any>, _: Int ->
        item is ContractOrderItem
    },
    {
        b {
            itemView.setOnClickListener(RoutePointClickListener(onRoutePointClick, this))
            c().dateText.text = e().time
            // Each visibility check sets both states, so a view bound again never keeps the
            // previous item's visibility or alpha.
            if (e().subtitle.isNullOrBlank()) {
                c().amountText.visibility = View.GONE
            } else {
                c().amountText.visibility = View.VISIBLE
                c().amountText.text = e().subtitle
            }
            c().subtitleText.text = e().orderId
            val priority = e().priority
            if (priority == null) {
                c().topDivider.visibility = View.GONE
            } else {
                c().topDivider.visibility = View.VISIBLE
                val oval = ShapeDrawable(OvalShape())
                // Priority is used directly as a color int to fill a round badge.
                oval.paint.color = priority
                oval.paint.style = Paint.Style.FILL
                ViewCompat.setBackground(c().topDivider, oval)
            }
            c().titleText.text = e().address
            if (e().isCompleted) {
                c().bottomDivider.visibility = View.VISIBLE
            } else {
                c().bottomDivider.visibility = View.GONE
            }
            if (e().isUrgent) {
                // Urgent points are dimmed to 40% opacity. The else branch restores full opacity.
                c().root.alpha = 0.4f
            } else {
                c().root.alpha = 1f
            }
            if (e().sequenceNumber != null) {
                c().rightIcon.visibility = View.VISIBLE
                // sequenceNumber is used as a drawable resource id, not a displayed number.
                c().rightIcon.setImageResource(e().sequenceNumber!!)
            } else {
                c().rightIcon.visibility = View.GONE
            }
            // With status DONE and contractId 42 this gives "doneAddress42". The US-locale
            // lowercasing keeps the tag the same on every device locale.
            itemView.tag =
                "${e().executionStatus.name.toLowerCaseUS()}Address${e().contractId}"
        }
    },
    { parent: ViewGroup ->
        LayoutInflater.from(parent.context)
    }
)
