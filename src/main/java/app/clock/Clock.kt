/*
 * The current moment, in the default or a given zone, and today's date.
 */
package app.clock

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate

interface Clock {

	fun now(): DateTime

	fun now(dateTimeZone: DateTimeZone): DateTime

	fun today(): LocalDate

	/**
	 * Calls now() again on each read.
	 */
	val now: DateTime
		get() = now()
}
