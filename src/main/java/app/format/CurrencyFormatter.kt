package app.format

import app.currency.PointsFormatter
import app.html.TextFormatter
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.formatter.datetime.DateTimeFormat
import ru.mibetec.base.formatter.datetime.IntervalFormat
import ru.mibetec.base.model.templates.local.ApiTemplate
import ru.mibetec.base.model.templates.local.ApiTemplateParam.Value

/**
 * The TemplateFormatter of the app (CurrencyFormatterFactory makes it): each "{key}" of the
 * template's text is replaced with its value, written as its type asks (money in the country's
 * currency, points, dates and intervals in the given formats, durations as a period), and the
 * result goes through the text formatter (HTML).
 */
class CurrencyFormatter(
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val dateFormatter: DateFormatter,
    private val textFormatter: TextFormatter,
    private val pointsFormatter: PointsFormatter
) : TemplateFormatter {

    override fun format(
        template: ApiTemplate,
        dateTimeFormat: DateTimeFormat,
        intervalFormat: IntervalFormat
    ): CharSequence {
        val text = template.keyValues.fold(template.template) { text, param ->
            text.replace("{${param.key}}", formatValue(param.value, dateTimeFormat, intervalFormat))
        }
        return textFormatter.format(text)
    }

    private fun formatValue(value: Value, dateTimeFormat: DateTimeFormat, intervalFormat: IntervalFormat): String =
        when (value) {
            is Value.DateTimeInterval -> dateFormatter.formatDateTimeInterval(intervalFormat, value.from, value.to)
            is Value.DateTimePrecise -> dateFormatter.formatDateTime(dateTimeFormat, value.dateTime)
            is Value.DurationString -> dateFormatter.formatPeriod(value.period)
            is Value.Money -> currencyFormatUtils.formatWithCurrency(value.money)
            is Value.Number -> value.number.stripTrailingZeros().toPlainString()
            is Value.Text -> value.string
            is Value.Points -> pointsFormatter.formatDecimal(value.amount)
        }
}
