/*
 * Holds the employment type the user picked, writing its server name to the request bundle and
 * restoring it through the bundle's findPreferredEmploymentType lookup. The superclass receives
 * true as its required flag, and validate fails when isRequired holds and no type is chosen.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.RegistrationParamBundle
import com.zenberel.delivery.model.registration.form.structure.RegistrationField

/**
 * Field that allows the user to pick their preferred employment type
 */
class PreferredEmploymentTypeField(
    val availableTypes: List<PreferredEmploymentType>
) : RegistrationField(
    true,
    RegistrationParam.PREFERRED_EMPLOYMENT_TYPE
) {
    var employmentType: PreferredEmploymentType? = null

    override fun writeToRequest(requestBuilder: RegistrationParamBundle) {
        // With no type chosen, nothing is put under this parameter at all.
        employmentType?.let { employmentType ->
            requestBuilder.put(RegistrationParam.PREFERRED_EMPLOYMENT_TYPE, employmentType.serverName)
        }
    }

    override fun validate(): ValidationError? {
        return if (isRequired && employmentType == null) {
            ValidationError.REQUIRED_FIELD_EMPTY
        } else {
            null
        }
    }

    override fun readFromRequest(requestBuilder: RegistrationParamBundle) {
        employmentType = requestBuilder.findPreferredEmploymentType()
    }
}
