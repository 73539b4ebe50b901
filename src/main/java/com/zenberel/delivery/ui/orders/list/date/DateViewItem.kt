/*
 * Holds the ready-made heading text for one day in the order list.
 */
package com.zenberel.delivery.ui.orders.list.date

import org.joda.time.LocalDate
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.formatter.datetime.DateTimeFormat
import ru.mibetec.base.ui.adapter.ListItem

data class DateViewItem(
    val date: String
) : ListItem() {

    /**
     * Formats the same date twice, as week day and as short date, and joins the two with a comma
     * and space.
     */
    constructor(
        date: LocalDate,
        dateTimeFormatter: DateFormatter
    ) : this(
        dateTimeFormatter.formatLocalDate(DateTimeFormat.WEEK_DAY, date) + ", " + dateTimeFormatter.formatLocalDate(DateTimeFormat.DATE_SHORT, date)
    )
}
