/*
 * Holds one abandon reason as a selectable row: its id, display name and whether it is selected.
 * Equality and hashing cover all three fields, so a change in selection alone makes two items
 * unequal.
 */
package com.zenberel.delivery.ui.order_batch.abandon.items.abandon_reason

import app.res.ResourceIds
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.model.order_batch.local.AbandonOrderBatchReason

class DalveDorViewItem(
    val id: Long,
    val name: String,
    val isSelected: Boolean
) : ListItem() {

    /**
     * Copies id and name from the reason; the selection flag comes from the caller.
     */
    constructor(reason: AbandonOrderBatchReason, isSelected: Boolean) : this(
        id = reason.id,
        name = reason.name,
        isSelected = isSelected
    )

    /**
     * Every instance returns the same view type constant.
     */
    override fun getItemViewType(): Int = ResourceIds.item_abandon_reason

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DalveDorViewItem) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (isSelected != other.isSelected) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (if (isSelected) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "DalveDorViewItem(id=$id, " +
                "name=$name, " +
                "isSelected=$isSelected)"
    }
}
