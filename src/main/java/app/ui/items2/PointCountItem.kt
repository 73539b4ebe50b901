package app.ui.items2

import ru.mibetec.base.ui.adapter.ListItem

/**
 * The number of orders the courier may add to the route by hand; its row opens the manual assignment.
 */
class PointCountItem(val count: Int) : ListItem()
