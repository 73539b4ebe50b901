package app.order.diff

import ru.mibetec.base.ui.adapter.ListItem

/**
 * A row that opens an action on the order, such as the external navigator.
 */
class ActionItem(val title: String) : ListItem()
