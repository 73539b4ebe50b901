/*
 * Collects per-field validation errors for one address draft, keyed by its draft id.
 */
package ru.mibetec.model.edit_order.local

class EditAddressValidation(
    val addressDraftId: String,
    val dateStartErrors: List<Error>,
    val dateEndErrors: List<Error>,
    val nameErrors: List<Error>,
    val contactPhoneErrors: List<Error>
) {
    enum class Error {
        UNKNOWN_ERROR, REQUIRED, EARLIER_THAN_PREVIOUS_POINT, START_AFTER_END, MIN_DATE,
        INVALID_REGION, ADDRESS_NOT_FOUND, INVALID_PHONE
    }

    /**
     * Valid only when all four error lists are empty; evaluated once at construction.
     */
    val isValid: Boolean = dateStartErrors.isEmpty() && dateEndErrors.isEmpty() &&
            nameErrors.isEmpty() && contactPhoneErrors.isEmpty()
}
