package app.ui.items2

import ru.mibetec.base.ui.adapter.ListItem

/**
 * A row without data: the contract details list shows it as a spacer after the start point row.
 */
class EmptyItem : ListItem()
