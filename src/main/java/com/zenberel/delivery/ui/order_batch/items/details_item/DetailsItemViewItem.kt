/*
 * Holds one detail row's icon and texts, built from a DetailItem by running each text through the
 * TemplateFormatter.
 */
package com.zenberel.delivery.ui.order_batch.items.details_item

import app.format.TemplateFormatter
import ru.mibetec.base.formatter.datetime.DateTimeFormat
import ru.mibetec.base.formatter.datetime.IntervalFormat
import ru.mibetec.base.model.templates.local.DetailIcon
import ru.mibetec.base.model.templates.local.DetailItem
import ru.mibetec.base.ui.adapter.ListItem

data class DetailsItemViewItem(
    val icon: DetailIcon?,
    val primaryText: CharSequence,
    val secondaryText: CharSequence?,
    val mutedText: CharSequence?
) : ListItem() {

    /**
     * Only the primary text is given explicit date-time and interval formats. The secondary and
     * muted texts use the formatter's defaults and stay null when the source text is absent.
     */
    constructor(item: DetailItem, formatter: TemplateFormatter) : this(
        icon = item.icon,
        primaryText = formatter.format(item.primaryText, DateTimeFormat.DATE_TIME_MEDIUM, IntervalFormat.FULL),
        secondaryText = item.secondaryText?.let { formatter.format(it) },
        mutedText = item.mutedText?.let { formatter.format(it) }
    )
}
