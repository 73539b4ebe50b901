/*
 * Bundles address validations with the optional price changes; validity depends only on the
 * addresses.
 */
package ru.mibetec.model.edit_order.local

class EditOrderValidation(
    private val orderId: String,
    val addressesValidations: List<EditAddressValidation>,
    val changes: EditOrderChanges?
) {
    val isValid: Boolean = addressesValidations.all { it.isValid }
}
