/*
 * Holds the immutable data for one order filter row. Equality compares all four fields, so list
 * diffing treats two instances with the same id, texts and checked state as the same content.
 */
package com.zenberel.delivery.ui.order_filter.items.filter

import ru.mibetec.base.ui.adapter.ListItem

class OrderFilterViewItem(
    val orderFilterId: Int,
    val title: CharSequence,
    val subtitle: CharSequence?,
    val isChecked: Boolean
) : ListItem() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderFilterViewItem) return false

        if (orderFilterId != other.orderFilterId) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (isChecked != other.isChecked) return false

        return true
    }

    override fun hashCode(): Int {
        var result = orderFilterId
        result = 31 * result + title.hashCode()
        // A null subtitle hashes as 0, which matches equals treating two null subtitles as equal.
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        // For example, a checked item with id 5, title hash t and subtitle hash s gives
        // 31*(31*(31*5+t)+s)+1.
        result = 31 * result + (if (isChecked) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "OrderFilterViewItem(" +
            "orderFilterId=$orderFilterId, " +
            "title=$title, " +
            "subtitle=$subtitle, " +
            "isChecked=$isChecked" +
            ")"
    }
}
