/*
 * List row built from a template DetailItem, with its texts run through a TemplateFormatter and a
 * flag for marking changes.
 */
package app.order.diff

import app.format.TemplateFormatter
import ru.mibetec.base.model.templates.local.DetailIcon
import ru.mibetec.base.model.templates.local.DetailItem
import ru.mibetec.base.ui.adapter.ListItem

data class OrderDetailViewItem(
        val icon: DetailIcon?,
        val primaryText: CharSequence,
        val secondaryText: CharSequence?,
        val mutedText: CharSequence?,
        val isSomethingChanged: Boolean
) : ListItem() {

    /**
     * primaryText is always formatted, while secondaryText and mutedText stay null when the source
     * is null, so the formatter is never called on them.
     */
    constructor(item: DetailItem,
                formatter: TemplateFormatter,
                isSomethingChanged: Boolean) : this(
            item.icon,
            formatter.format(item.primaryText),
            item.secondaryText?.let { formatter.format(it) },
            item.mutedText?.let { formatter.format(it) },
            isSomethingChanged
    )
}
