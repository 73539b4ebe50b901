/*
 * Looks up the preferred employment type in a registration bundle: the stored value's text is
 * matched to the enum constant names ignoring case, and no match gives null.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.RegistrationParamBundle

fun RegistrationParamBundle.findPreferredEmploymentType(): PreferredEmploymentType? {
    val value = this.get(RegistrationParam.PREFERRED_EMPLOYMENT_TYPE).toString()
    return PreferredEmploymentType
        .values()
        .firstOrNull { it.name.equals(value, ignoreCase = true) }
}
