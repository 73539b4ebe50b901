package app.format

import ru.mibetec.base.formatter.datetime.DateTimeFormat
import ru.mibetec.base.formatter.datetime.IntervalFormat
import ru.mibetec.base.model.templates.local.ApiTemplate

/** Formats a template as a string. */
interface TemplateFormatter {
    /**
     * Dates default to DATE_TIME_MEDIUM and intervals to SHORT (the template argument has no
     * default).
     */
    fun format(
        template: ApiTemplate,
        dateTimeFormat: DateTimeFormat = DateTimeFormat.DATE_TIME_MEDIUM,
        intervalFormat: IntervalFormat = IntervalFormat.SHORT
    ): CharSequence
}
