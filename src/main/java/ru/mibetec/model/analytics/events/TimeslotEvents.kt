/*
 * Enums for timeslot analytics: why a filter was applied and whether a slot is available or
 * booked.
 */
package ru.mibetec.model.analytics.events

object TimeslotEvents {
    enum class FilterApplyReason {
        MANUAL,
        PRESAVED
    }

    enum class Status {
        AVAILABLE,
        BOOKED
    }
}
