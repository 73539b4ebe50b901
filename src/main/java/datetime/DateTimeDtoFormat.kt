package datetime

import dates.ApiDateFormatter
import org.joda.time.DateTime

/**
 * The moment as the API writes it (ISO 8601 with offset); DateTime(String) and DateTime.parse read it back.
 */
fun DateTime.asDtoFormat(): String = ApiDateFormatter.format(this)

fun DateTime.formatForApi(): String = ApiDateFormatter.format(this)
