package com.zenberel.delivery.ui.order_batch.items.section_title

import ru.mibetec.base.ui.adapter.ListItem

/**
 * A section heading in the batch details list.
 */
data class SectionTitleViewItem(val title: String) : ListItem()
