package com.zenberel.delivery.ui.order_filter.items.title

import ru.mibetec.base.ui.adapter.ListItem

/**
 * The title row at the top of the order filter list.
 */
data class OrderFiltersTitleViewItem(
    val title: CharSequence
) : ListItem()
