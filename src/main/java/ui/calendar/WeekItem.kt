/*
 * Builds one week row of a time-slot calendar list. The secondary constructor fills days through
 * createDays, which for each of seven dates turns booked slots with an active contract, plus
 * settled contracts, into events sorted by start time, using the region's time zone and formatted
 * payment text. Days without events get an add prompt or an empty message, depending on free slots
 * and on whether the date is past.
 */
package ui.calendar

import app.res.ResourceIds
import app.res.StringResourceIds
import app.timeslot.format.format
import com.zenberel.delivery.model.timeslots.calendar.TimeSlotCalendar
import com.zenberel.delivery.model.timeslots.calendar.TimeSlotDay
import com.zenberel.delivery.model.timeslots.local.TimeslotDetails
import com.zenberel.delivery.ui.timeslots.calendar.views.EventView
import org.joda.time.LocalDate
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.utils.isPositive
import ru.mibetec.model.region.RegionProvider2 as RegionProviderContract
import ru.mibetec.model.shared.contracts.ContractStatus

/**
 * Equality and copy use only weekStart and days, not the calendar data they were built from.
 */
data class WeekItem(
    val weekStart: LocalDate,
    val days: List<CalendarDayItem>
) : ListItem() {

    constructor(
        start: LocalDate,
        today: LocalDate,
        calendar: TimeSlotCalendar,
        currencyFormatUtils: CurrencyFormatUtils,
        strings: Strings,
        regionProviderContract: RegionProviderContract
    ) : this(
        weekStart = start,
        days = createDays(
            start,
            today,
            calendar,
            currencyFormatUtils,
            strings,
            regionProviderContract
        )
    )

    override fun getItemViewType(): Int = ResourceIds.item_week

    companion object {
        private fun createDays(
            start: LocalDate,
            today: LocalDate,
            calendar: TimeSlotCalendar,
            currencyFormatUtils: CurrencyFormatUtils,
            strings: Strings,
            regionProviderContract: RegionProviderContract
        ): List<CalendarDayItem> {
            val result = mutableListOf<CalendarDayItem>()

            // The range 0..6 is inclusive, giving seven consecutive days from start; start is not
            // adjusted, so it must already be the intended first day of the week.
            for (d in 0..6) {
                val currentDay = start.plusDays(d)
                // Dates missing from the calendar map get a TimeSlotDay built from the date alone,
                // so every day still yields an item.
                val timeSlotDay = calendar.days[currentDay] ?: TimeSlotDay(currentDay)

                // Time slots with an active contract that is not completed yet
                val bookedTimeSlots: List<EventView.Event> =
                    timeSlotDay.bookedTimeSlots.filter { timeSlot ->
                        val matchingContracts =
                            timeSlotDay.contracts.filter { it.timeSlotId == timeSlot.id }
                        // Slots with any completed contract are skipped here because completed
                        // contracts are added as their own events below; for example, ACTIVE and
                        // COMPLETED contracts on one slot give no slot event.
                        val hasCompleted =
                            matchingContracts.any { it.status == ContractStatus.COMPLETED }
                        val hasActive = matchingContracts.any { it.status == ContractStatus.ACTIVE }

                        !hasCompleted && hasActive
                    }.map { timeSlot ->
                        val from = timeSlot.startDateTime
                            .toDateTime(regionProviderContract.timeZone)
                            .toLocalTime()
                        // Both ends keep only the wall-clock time in the region's time zone; the
                        // event's date comes from currentDay.
                        val to = timeSlot.finishDateTime
                            .toDateTime(regionProviderContract.timeZone)
                            .toLocalTime()
                        val text = TimeslotDetails.Payment.fromSlot(timeSlot).format(
                            currencyFormatUtils,
                            strings
                        ) ?: ""

                        EventView.Event(currentDay, from, to, text)
                    }

                // Completed contracts, plus canceled ones that were paid or had completed orders
                val timeSlots =
                    bookedTimeSlots + timeSlotDay.contracts.filter { contractSummary ->
                        (contractSummary.status == ContractStatus.COMPLETED) ||
                            (
                                (contractSummary.status == ContractStatus.CANCELED) &&
                                    (
                                        contractSummary.payment.isPositive() ||
                                            contractSummary.completedOrdersCount > 0
                                        )
                                )
                    }.map { contractSummary ->
                        val from = contractSummary.since
                            .toDateTime(regionProviderContract.timeZone)
                            .toLocalTime()

                        val to = contractSummary.until
                            .toDateTime(regionProviderContract.timeZone)
                            .toLocalTime()

                        // A canceled contract with zero payment but two completed orders passes
                        // the filter above and gets an empty label, since only positive payments
                        // are formatted as a final amount.
                        val text = contractSummary.payment.takeIf { it.isPositive() }?.let {
                            TimeslotDetails.Payment.FinalAmount(it).format(
                                currencyFormatUtils,
                                strings
                            )
                        } ?: ""
                        EventView.Event(currentDay, from, to, text)
                    }

                result.add(
                    when {
                        // Any event takes precedence over the other cases; sorting by start
                        // interleaves booked and settled events.
                        timeSlots.isNotEmpty() -> CalendarDayItem.DayWithScheduledEvents(
                            currentDay,
                            timeSlots.sortedBy { it.start }
                        )
                        // Free slots only offer an add prompt from today on; today counts because
                        // isBefore is false for equal dates.
                        timeSlotDay.availableTimeSlotsCount > 0 && !currentDay.isBefore(today) -> CalendarDayItem.DayWithPossibleEvents(
                            currentDay,
                            strings.getString(StringResourceIds.Couriers_Calendar_AddTimeslot)
                        )
                        // Today and later days get the no-deliveries message; past days fall to
                        // else, for example yesterday with three free slots.
                        !currentDay.isBefore(today) -> CalendarDayItem.DayWithoutEvents(
                            currentDay,
                            strings.getString(StringResourceIds.Couriers_Calendar_DirectHaveNotDeliveries)
                        )
                        else -> CalendarDayItem.DayWithoutEvents(
                            currentDay,
                            strings.getString(StringResourceIds.Couriers_Calendar_DirectNoEvents)
                        )
                    }
                )
            }

            // toList returns a read-only copy, so the mutable builder does not leak.
            return result.toList()
        }
    }
}
