/*
 * Data-class list item that pairs chart entries with detailed pay entries.
 */
package app.ui.items2

import ru.mibetec.base.ui.adapter.ListItem

data class CompositePayViewItem(
    val chartEntries : List<chart.LineChartEntry>,
    val detailedEntries : List<CompositePayEntry>
) : ListItem()
