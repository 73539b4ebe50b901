/*
 * Wraps an order with its editable address drafts; adding or deleting a draft sets a modified
 * flag, and hasErrors then reports true.
 */
package com.zenberel.delivery.model.order_edit.local

import com.zenberel.delivery.model.Order

data class EditOrderDraft(val order: Order, val addressesDrafts: MutableList<AddressDraft>) {

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it, and a copy starts
     * unmodified.
     */
    private var modified = false

    fun addAddress() {
        modified = true
        addressesDrafts.add(AddressDraft())
    }

    fun deleteAddress(addressDraftId: String) {
        modified = true
        addressesDrafts.removeAll { it.addressDraftId == addressDraftId }
    }

    /**
     * Nothing here resets modified, so after any add or delete this stays true even if every draft
     * is clean.
     */
    fun hasErrors(): Boolean = modified || addressesDrafts.any { it.hasErrors }
}
