package dates

import org.joda.time.DateTime

/**
 * A moment as the courier API takes it (see ApiDateFormatter).
 */
fun formatApiDateTime(time: DateTime): String = ApiDateFormatter.format(time)
