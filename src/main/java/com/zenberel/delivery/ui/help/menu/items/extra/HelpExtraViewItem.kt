/*
 * Immutable list entry for an extra help row. Equality and hash cover id, name and iconRes, so
 * items that differ only in icon compare unequal.
 */
package com.zenberel.delivery.ui.help.menu.items.extra

import ru.mibetec.base.ui.adapter.ListItem

class HelpExtraViewItem(val id: String, val name: String, val iconRes: Int? = null) : ListItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HelpExtraViewItem) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (iconRes != other.iconRes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        // A null icon hashes as 0, which matches equals treating two null icons as equal.
        result = 31 * result + (iconRes?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "HelpExtraViewItem(id=$id, name=$name, icon=$iconRes)"
}
