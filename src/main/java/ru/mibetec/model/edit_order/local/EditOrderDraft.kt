/*
 * Tracks edits to an order's list of stops; hasChanges is true after any add or delete, or when
 * any address draft reports its own changes.
 */
package ru.mibetec.model.edit_order.local

import ru.mibetec.model.order.local.Order

data class EditOrderDraft(
    val order: Order,
    val addressesDrafts: MutableList<EditAddressDraft>,
) {

    private var modified: Boolean = false

    fun addAddress() {
        modified = true
        addressesDrafts.add(EditAddressDraft())
    }

    fun deleteAddress(addressDraftId: String) {
        modified = true
        // Removes every draft with that id, and marks the order modified even when none matches.
        addressesDrafts.removeAll { it.pointDraftId == addressDraftId }
    }

    fun hasChanges(): Boolean {
        return modified || addressesDrafts.any { it.hasChanges }
    }
}
