/*
 * Opening of time slot details, with a TimeslotEvents status and a type string.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class TimeSlotDetailsOpenedEvent(
    @AnalyticsParam("status") val status: TimeslotEvents.Status,
    @AnalyticsParam("type") val type: String,
) : Event("time_slot_details_opened")
