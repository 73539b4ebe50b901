/*
 * Wraps a time slot's numeric id in a serializable inline value class.
 */
package ru.mibetec.model.shared.timeslots

import java.io.Serializable

@JvmInline
value class TimeSlotId(val value: Long) : Serializable
