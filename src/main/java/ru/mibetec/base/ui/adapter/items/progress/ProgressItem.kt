package ru.mibetec.base.ui.adapter.items.progress

import ru.mibetec.base.ui.adapter.ListItem

/**
 * A list row that shows only a progress indicator while the list's content loads.
 */
object ProgressItem : ListItem()
