/*
 * Builds the RecyclerView adapter delegate that renders a WeekItem as one WeekView row. The
 * delegate inflates a WeekViewBinding, sets the day click handler once per view holder, and on
 * each bind pushes the week start and then the state of every day into the view.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zenberel.delivery.ui.timeslots.calendar.view_holders

import android.view.LayoutInflater
import ui.calendar.CalendarDayItem
import org.joda.time.LocalDate
import ui.calendar.WeekItem
import app.ui.binding.WeekViewBinding
import ru.mibetec.base.ui.adapter.ListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate

fun weekAdapterDelegate(onDayClicked: (LocalDate) -> Unit): AdapterDelegate<List<ListItem>> = DslViewBindingListAdapterDelegate<WeekItem, ListItem, WeekViewBinding>(
    { layoutInflater, parent ->
        WeekViewBinding.inflate(layoutInflater, parent, false)
    },
    { item, _, _ -> item is WeekItem },
    {
        val delegateBinding = this
        // Set when the view holder is created rather than on bind, so every row reuses the same
        // click callback.
        delegateBinding.binding.weekView.onDayClicked = onDayClicked

        // Runs on every bind.
        delegateBinding.bind {
            val binding = delegateBinding.binding
            val item = delegateBinding.item

            binding.weekView.weekStart = item.weekStart

            // The subtype of each day picks one display call: scheduled events, an add button with
            // its title, or an empty message.
            for (day in item.days) {
                when (day) {
                    is CalendarDayItem.DayWithScheduledEvents ->
                        binding.weekView.showEvents(day.day, day.events)

                    is CalendarDayItem.DayWithPossibleEvents ->
                        binding.weekView.showAddButton(day.day, day.addButtonTitle)

                    is CalendarDayItem.DayWithoutEvents ->
                        binding.weekView.showEmptyMessage(day.day, day.emptyMessage)
                }
            }
        }
    },
    { parent -> LayoutInflater.from(parent.context) }
)
