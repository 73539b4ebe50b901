/*
 * Builds the list delegate that draws an OrderBatchViewItem into an OrderDetailsBinding2 row. The
 * click listeners are set once per created holder and read item only when tapped, so they pass the
 * id of the batch bound at that moment. The long click returns the callback's Boolean, which tells
 * the view whether the press was consumed. Each bind clears and refills both child containers
 * because holders are reused, then sets the checkbox and the history colours.
 */
package com.zenberel.delivery.ui.orders.list.order_batch

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.res.ColorIds
import app.res.DrawableIds
import app.ui.binding.OrderDetailsBinding2
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.zenberel.delivery.ui.orders.getIconRes
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.utils.getColorCompat
import ui.address2.AddressCard
import ui.address2.AddressRow
import ui.address2.StartIconView

/**
 * A batch row on the order card: payment, orders and addresses count, time interval, the batch's
 * short details and its addresses.
 */
fun orderBatchAdapterDelegate(
    onOrderBatchClicked: (Long) -> Unit,
    onOrderBatchLongClicked: (Long) -> Boolean
): AdapterDelegate<List<ListItem>> =
    adapterDelegateViewBinding<OrderBatchViewItem, ListItem, OrderDetailsBinding2>(
        { inflater, parent -> OrderDetailsBinding2.inflate(inflater, parent, false) }
    ) {
        binding.root.setOnClickListener { onOrderBatchClicked(item.orderBatchId) }
        binding.root.setOnLongClickListener { onOrderBatchLongClicked(item.orderBatchId) }
        bind {
            binding.checkBox.visibility = if (item.isSelectionModeEnabled) View.VISIBLE else View.GONE
            binding.checkBox.isChecked = item.isSelected
            binding.infoText.text = item.payment
            binding.detailText.text = item.summary
            binding.hintText.text = item.timeInterval
            binding.icon.setImageResource(item.vehicleTag.getIconRes())

            binding.containerLayout.removeAllViews()
            item.details.forEach { detail ->
                binding.containerLayout.addView(TextView(context).apply {
                    // Null texts are dropped before joining, so "A", null, "C" gives "A C" with no
                    // doubled space.
                    text = listOfNotNull(detail.primaryText, detail.secondaryText, detail.mutedText).joinToString(" ")
                })
            }

            binding.layout.removeAllViews()
            item.addresses.forEach {
                // The when is used as a value, so it must cover every address kind: regular ones
                // become cards, subway ones rows with their line colour, and the placeholder a
                // start icon.
                val view: View = when (it) {
                    is OrderBatchViewItem.AddressItem.Regular -> AddressCard(context = context, index = it.index, name = it.name)
                    is OrderBatchViewItem.AddressItem.Subway -> AddressRow(context, it.color, it.index, it.name)
                    OrderBatchViewItem.AddressItem.PlaceholderAddressItem -> StartIconView(context)
                }
                binding.layout.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            }

            // Same colours as an order row: a batch with unseen changes is marked as selected.
            binding.root.isActivated = item.hasHistory
            // The inner drawable and the root colour both follow hasHistory, so all three history
            // markers switch together on each rebind.
            binding.innerLayout.setBackgroundResource(if (item.hasHistory) DrawableIds.selectedBackground else DrawableIds.background)
            binding.root.setBackgroundColor(context.getColorCompat(if (item.hasHistory) ColorIds.selected else ColorIds.regular))
        }
    }
