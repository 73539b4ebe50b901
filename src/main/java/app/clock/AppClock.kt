/*
 * Supplies the current time shifted by a stored offset, so the app can run on a chosen time that
 * keeps advancing from the moment it was set.
 */
package app.clock

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration
import org.joda.time.LocalDate

object AppClock : Clock {

	private var fixedNow: DateTime = DateTime.now()

	private var fixedOffset: Duration = Duration.ZERO

	private var zone: DateTimeZone = DateTimeZone.getDefault()

	/**
	 * Enabled by default, but with a zero offset now() matches real time until setFixedTime is
	 * called.
	 */
	private var fixedTimeEnabled = true

	val isFixedTimeEnabled: Boolean
        get() {
            return fixedTimeEnabled
        }

	override fun now(): DateTime {
		val date = DateTime.now(zone)

		return applyFixedOffset(date)
	}

	override fun now(dateTimeZone: DateTimeZone): DateTime {
		val date = DateTime.now(dateTimeZone)

		return applyFixedOffset(date)
	}

	override fun today(): LocalDate {
		return now().toLocalDate()
	}

	fun applyFixedOffset(dateTime: DateTime): DateTime {
		var result = dateTime

		if (fixedTimeEnabled) {
			result = result.plus(fixedOffset)
		}

		return result
	}

	// Stores the offset between the real current time and the given time, in the given time's zone
	fun setFixedTime(date: DateTime) {
		fixedNow = date
		// Changing the zone also changes which date today() returns.
		zone = date.zone
		// Example: set to 10:00 when the real time is 09:00, the offset is one hour, so at real
		// 09:30 now() returns 10:30.
		fixedOffset = Duration(DateTime.now(zone), date)
	}

	fun setFixedTimeEnabled(fixedTimeEnabled: Boolean) {
		this.fixedTimeEnabled = fixedTimeEnabled
	}
}
