package ru.mibetec.base.ui.adapter.items.retry

import ru.mibetec.base.ui.adapter.ListItem

/**
 * A list row telling that loading failed, with a button to try again.
 */
class RetryItem(val message: CharSequence) : ListItem()
