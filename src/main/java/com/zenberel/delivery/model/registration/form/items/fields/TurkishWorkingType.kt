package com.zenberel.delivery.model.registration.form.items.fields

/**
 * Lists the two working types, and TurkishWorkingTypeField writes the constant names to requests.
 */
enum class TurkishWorkingType {
    FREELANCE, SELF_EMPLOYED
}
