/*
 * Builds the presenter for one block. It takes the V2 registration form, picks the step by the
 * fragment's stepIndex and the field by its blockIndex, and casts that field to
 * TransportTypeField. It throws if the form or step is missing or the field has another type.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.transport_type

import com.zenberel.delivery.model.registration.form.RegistrationFormManager
import com.zenberel.delivery.model.registration.form.items.fields.TransportTypeField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.model.vehicle.VehicleRepository

class RegistrationV2TransportTypePresenterFactory : RouterResolver() {

    fun createPresenter(
        fragment: RegistrationV2TransportTypeFragment,
        registrationFormProvider: RegistrationFormManager,
        vehicleProvider: VehicleRepository,
    ): RegistrationV2TransportTypePresenter {
        val registrationForm = registrationFormProvider.getRegistrationForm(RegistrationForm.Version.V2)!!
        val field = registrationForm.getStepByIndex(fragment.stepIndex)!!
            .fields[fragment.blockIndex] as TransportTypeField
        return RegistrationV2TransportTypePresenter(field, vehicleProvider)
    }
}
