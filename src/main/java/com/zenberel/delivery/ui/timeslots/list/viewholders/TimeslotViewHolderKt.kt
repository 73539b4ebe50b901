/*
 * Builds the list adapter delegate that shows timeslot items in a recycler list. The delegate
 * takes only TimeslotDetailsItem entries and inflates an OrderDetailBinding for each holder. It
 * attaches one click listener when the holder is created, then refills every view from the current
 * item on each bind. A private helper fills in the status badge, either showing the detailed badge
 * or hiding its container.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zenberel.delivery.ui.timeslots.list.viewholders

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.zenberel.delivery.model.timeslots.toTransportTypeCode
import app.ui.binding.OrderDetailBinding
import app.res.DrawableIds
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.getColor
import ru.mibetec.base.utils.getDrawable
import ru.mibetec.base.utils.setHtmlText
import ru.mibetec.base.utils.setVisibleOrGone
import app.timeslots2.TimeslotDetailsItem
import ru.mibetec.base.ui.adapter.ListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate

// Shows the status badge for a shown status and hides it otherwise.
private fun OrderDetailBinding.bind(status: TimeslotDetailsItem.Status, context: Context) {
    when (status) {
        is TimeslotDetailsItem.Status.Detailed -> {
            statusIcon.setImageResource(status.imageId)
            statusText.setText(status.title)
            val color = getColor(context, status.textColorId)
            // The colour from textColorId tints the label's background.
            statusText.backgroundTintList = ColorStateList.valueOf(color)
            statusContainer.visibility = View.VISIBLE
        }
        is TimeslotDetailsItem.Status.Empty -> statusContainer.visibility = View.GONE
    }
}

fun timeSlotAdapterDelegate(onTimeslotPressed: (TimeslotDetailsItem) -> Unit): AdapterDelegate<List<ListItem>> = DslViewBindingListAdapterDelegate<TimeslotDetailsItem, ListItem, OrderDetailBinding>(
    { inflater, parent -> OrderDetailBinding.inflate(inflater, parent, false) },
    // Handles only timeslot items
    { item, _, _ -> item is TimeslotDetailsItem },
    {
        // This is set once per holder rather than on each bind, because the listener looks up the
        // bound item only when clicked.
        binding.root.setOnClickListener(TimeslotClickListener(onTimeslotPressed, this))

        bind {
            val item = item
            with(binding) {
                bind(status = item.status, context = context)
                priceText.text = item.interval
                titleText.text = item.title
                // Its text is still set, but the title is hidden when it is null or blank.
                titleText.setVisibleOrGone(!item.title.isNullOrBlank())

                val transportType = item.transportType.toTransportTypeCode()
                arrowIcon.setImageResource(transportType)
                // A code of 0 means there is no transport icon, so the view is hidden.
                arrowIcon.setVisibleOrGone(transportType != 0)

                subtitleText.setHtmlText(item.label)

                tagsLayout.setVisibleOrGone(item.tags.isNotEmpty())
                // Holders are reused, so the tag views from the previous item must be cleared
                // before this item's tags are added, or they would pile up.
                tagsLayout.removeAllViews()
                // Each tag is drawn as a 16 dp square, rounded to whole pixels.
                val px16 = dpToPxRounded(16)
                item.tags.forEach {
                    tagsLayout.addView(
                        View(context).apply {
                            background = getDrawable(context, DrawableIds.tagBackground)
                            // Color.parseColor throws IllegalArgumentException on a colour string
                            // it cannot parse, which makes this bind fail.
                            backgroundTintList = ColorStateList.valueOf(Color.parseColor(it.color))
                        },
                        px16,
                        px16
                    )
                }
            }
        }
    },
    { parent -> LayoutInflater.from(parent.context) }
)
