package com.zenberel.delivery.model.timeslots.local

import java.util.concurrent.TimeUnit

import org.joda.time.LocalTime

import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.location.VisibleArea
import ru.mibetec.model.geokeypoint.local.GeoKeyPoint
import ru.mibetec.model.region.local.Region

import timeslots.ShortTimeSlot

/**
 * Timeslot filter that applied for filtering out loaded timeslots on client side
 */
data class TimeslotFilter(
    val country: Country,
    val region: Region,
    val tags: Set<String> = emptySet(),
    val interval: Interval? = null,
    val area: VisibleArea? = null
) {

    /**
     * Country and region do not count here; only interval, tags and area narrow the result.
     */
    val isUnconstrained: Boolean get() = interval == null && tags.isEmpty() && area == null

    /**
     * Check if a timeslot matches current filter settings
     */
    fun matches(slot: ShortTimeSlot): Boolean {
        // Slot times are moved into the region's zone, so the interval is compared as local
        // wall-clock time.
        val slotStart = slot.startDateTime.toDateTime(region.dateTimeZone).toLocalTime()
        val slotFinish = slot.finishDateTime.toDateTime(region.dateTimeZone).toLocalTime()
        if (interval != null && !interval.covers(slotStart, slotFinish)) {
            return false
        }
        // A slot must carry every selected tag, not just one of them.
        if (tags.isNotEmpty() && !slot.codes.containsAll(tags)) {
            return false
        }
        return true
    }

    /*
    Checks if specific point is within visible area.
     */
    fun containsPoint(point: GeoKeyPoint): Boolean {
        // With no area set, every point passes.
        return area?.contains(point.point) ?: true
    }

    data class Interval (
        val since: LocalTime,
        val until: LocalTime
    ) {
        fun covers(slotStart: LocalTime, slotFinish: LocalTime): Boolean {
            // Example: 22:00 to 02:00 gives the range 79,200,000..93,600,000 ms, running past
            // midnight.
            val range = IntRange(since.millisOfDay, wrappedMillis(since, until))
            // A slot starting before the interval start is read as being on the next day.
            val dayOffset = if (slotStart < since) DAY_TIME_MILLIS else 0
            val slotStartMillis = slotStart.millisOfDay + dayOffset
            val slotFinishMillis = wrappedMillis(slotStart, slotFinish) + dayOffset
            // Both the slot start and the slot finish must lie inside the range.
            return slotFinishMillis in range && slotStartMillis in range
        }

        /**
         * An end earlier than its start is read as crossing midnight, so one day is added.
         */
        private fun wrappedMillis(since: LocalTime, until: LocalTime): Int {
            return if (until < since) {
                //  wrap interval over midnight
                until.millisOfDay + DAY_TIME_MILLIS
            } else {
                until.millisOfDay
            }
        }

    }

    companion object {

        /**
         * 86,400,000 ms, which fits in an Int.
         */
        val DAY_TIME_MILLIS: Int = TimeUnit.HOURS.toMillis(24).toInt()
    }
}
