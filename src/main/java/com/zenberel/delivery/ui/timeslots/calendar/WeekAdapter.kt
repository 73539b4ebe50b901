package com.zenberel.delivery.ui.timeslots.calendar

import androidx.recyclerview.widget.DiffUtil
import ui.calendar.WeekItem
import com.zenberel.delivery.ui.timeslots.calendar.view_holders.weekAdapterDelegate
import ru.mibetec.base.ui.adapter.DelegatingAdapter
import ru.mibetec.base.ui.adapter.ListItem
import org.joda.time.LocalDate

class WeekAdapter(
    onDayClicked: (LocalDate) -> Unit
) : DelegatingAdapter(
    weekAdapterDelegate(
        onDayClicked = onDayClicked
    )
) {
    /**
     * A new callback is created on every call.
     */
    override val diffCallback: DiffUtil.ItemCallback<ListItem> = DiffCallback()
    class DiffCallback : DiffUtil.ItemCallback<ListItem>() {
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem) = isSameContent(oldItem, newItem)
        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem) = isSameItem(oldItem, newItem)

        fun isSameItem(oldItem: ListItem, newItem: ListItem): Boolean {
            // Content sameness here rests on ListItem equality.
            return oldItem == newItem
        }

        // Weeks are matched by their start date
        fun isSameContent(oldItem: ListItem, newItem: ListItem): Boolean {
            // Always false unless both items are WeekItem, so other item types never count as the
            // same item.
            return oldItem is WeekItem && newItem is WeekItem && oldItem.weekStart == newItem.weekStart
        }
    }
}
