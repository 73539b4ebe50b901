/*
 * Start-interval filter applied to time slots; the apply reason is sent under the key source.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class TimeSlotsFilterStartIntervalAppliedEvent(
    @AnalyticsParam("source") val applyReason: TimeslotEvents.FilterApplyReason,
) : Event("time_slots_filter_start_interval_applied")
