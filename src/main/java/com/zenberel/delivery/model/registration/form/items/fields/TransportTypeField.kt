/*
 * Holds the selected vehicle type code, writes it as a string under VEHICLE_TYPE_ID and reads it
 * back. Every assignment to transportTypeCode calls onFieldChanged through TransportTypeObserver.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.RegistrationParamBundle
import com.zenberel.delivery.model.registration.form.structure.RegistrationField

/**
 * Transport type select field.
 */
class TransportTypeField(onFieldChanged: () -> Unit = {}) :
    RegistrationField(true, RegistrationParam.VEHICLE_TYPE_ID) {
    private val transportTypeDelegate: TransportTypeObserver = TransportTypeObserver(null, onFieldChanged)
    var transportTypeCode: Int? by transportTypeDelegate

    override fun writeToRequest(requestBuilder: RegistrationParamBundle) {
        // When the code is null, the key is left out of the bundle instead of being written as
        // null.
        if (transportTypeCode != null) {
            requestBuilder.put(RegistrationParam.VEHICLE_TYPE_ID, transportTypeCode?.toString())
        }
    }

    override fun validate(): ValidationError? {
        return if (isRequired && transportTypeCode == null) {
            ValidationError.REQUIRED_FIELD_EMPTY
        } else {
            null
        }
    }

    override fun readFromRequest(requestBuilder: RegistrationParamBundle) {
        // A missing, non-string or non-numeric value sets the code to null, and this assignment
        // also fires onFieldChanged.
        transportTypeCode = (requestBuilder[RegistrationParam.VEHICLE_TYPE_ID] as? String)?.toIntOrNull()
    }
}
