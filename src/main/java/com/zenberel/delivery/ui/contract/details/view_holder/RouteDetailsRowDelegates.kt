/*
 * Builds adapter delegates for route detail rows, each pairing one ListItem subtype with a view
 * binding, and the adapter picks a delegate by the item's type. Code inside bind runs for each
 * item shown. Code outside bind, such as the cancel click listener, runs once per created view
 * holder and reads item only when clicked, so it sees the item bound at that moment.
 */
package com.zenberel.delivery.ui.contract.details.view_holder

import android.view.LayoutInflater
import android.widget.TextView
import app.ui.items2.CancellationItem
import app.ui.items2.CompositePayViewItem
import app.ui.items2.HeaderItem
import app.ui.items2.RouteFinishTimeItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import contracts.ContractId
import databinding.RouteCancellationViewHolderBinding
import databinding.RouteCompositePayViewHolderBinding
import databinding.RouteEmptyMessageViewHolderBinding
import databinding.RouteFinishTimeViewHolderBinding
import databinding.RoutePointTitleViewHolderBinding
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.utils.setTextOrHide

/** The title of a group of route points (completed, active, planned, start point). */
fun routePointTitleAdapterDelegate() =
    adapterDelegateViewBinding<HeaderItem, ListItem, RoutePointTitleViewHolderBinding>(
        { inflater, parent -> RoutePointTitleViewHolderBinding.inflate(inflater, parent, false) }
    ) {
        bind { binding.titleText.text = item.title }
    }

/** The message shown when the route has no active points. */
fun routeEmptyMessageAdapterDelegate() =
    adapterDelegateViewBinding<RouteEmptyMessageItem, ListItem, RouteEmptyMessageViewHolderBinding>(
        { inflater, parent -> RouteEmptyMessageViewHolderBinding.inflate(inflater, parent, false) }
    ) {
        bind {
            binding.titleText.setTextOrHide(item.title)
            binding.subtitleText.setTextOrHide(item.subtitle)
            binding.messageText.setTextOrHide(item.message)
        }
    }

/** The time the route ends. */
fun finishingTimeAdapterDelegate() =
    adapterDelegateViewBinding<RouteFinishTimeItem, ListItem, RouteFinishTimeViewHolderBinding>(
        { inflater, parent -> RouteFinishTimeViewHolderBinding.inflate(inflater, parent, false) }
    ) {
        bind { binding.finishTimeText.text = item.routeFinishTime }
    }

/** The row that abandons the contract; a tap hands the contract's id on. */
fun cancellationAdapterDelegate(onCancellationClicked: (ContractId) -> Unit) =
    adapterDelegateViewBinding<CancellationItem, ListItem, RouteCancellationViewHolderBinding>(
        { inflater, parent -> RouteCancellationViewHolderBinding.inflate(inflater, parent, false) }
    ) {
        // A null action ignores the tap.
        binding.cancelButton.setOnClickListener { item.action?.let(onCancellationClicked) }
        bind { binding.cancelButton.text = item.cancellationText }
    }

/** The composite payment: its parts as a bar and one line each. */
fun compositePayAdapterDelegate() =
    adapterDelegateViewBinding<CompositePayViewItem, ListItem, RouteCompositePayViewHolderBinding>(
        { inflater, parent -> RouteCompositePayViewHolderBinding.inflate(inflater, parent, false) }
    ) {
        bind {
            // The chart's entries and the detailed lines come from separate lists, so the two need
            // not match in length.
            binding.chart.entries = item.chartEntries
            // Old lines are removed first because the holder is reused; without this step, lines
            // from an earlier item would pile up.
            binding.entriesContainer.removeAllViews()
            item.detailedEntries.forEach { entry ->
                val line = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, binding.entriesContainer, false)
                line.findViewById<TextView>(android.R.id.text1).apply {
                    text = entry.title
                    // Only the title is tinted with the entry's color, and the amount keeps the
                    // default color.
                    setTextColor(entry.color)
                }
                line.findViewById<TextView>(android.R.id.text2).text = entry.amountString
                binding.entriesContainer.addView(line)
            }
        }
    }
