package popupitems

import app.R
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ListItem

/**
 * The order popup's row with the price surge in the courier's region, by how many percent it raises earnings.
 */
data class CourierInfoItem(val text: CharSequence) : ListItem() {
    constructor(surgePercent: Int, strings: Strings) : this(strings.formatString(R.string.orderPopupSurge, surgePercent))
}

/**
 * Stands for the middle addresses the popup leaves out; pointCount is the index of the last point.
 */
data class CollapsedItem(val index: Int, val pointCount: Int) : ListItem()

data class DividerItem(val color: Int) : ListItem()

data class SpacerItem(val heightDp: Int) : ListItem()
