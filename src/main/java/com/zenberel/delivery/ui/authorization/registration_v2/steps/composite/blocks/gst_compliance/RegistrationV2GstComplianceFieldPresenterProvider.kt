/*
 * Builds the GST compliance presenter from the V2 registration form, the step at the fragment's
 * stepIndex and the field at its blockIndex. The presenter gets that same field object, so its
 * edits change the step's field.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.gst_compliance

import com.zenberel.delivery.model.registration.form.RegistrationFormManager
import com.zenberel.delivery.model.registration.form.items.fields.GstComplianceAcknowledgementField as GstComplianceAcknowledgementStatusField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.resource.strings.Strings

class RegistrationV2GstComplianceFieldPresenterProvider : RouterResolver() {
    fun providePresenter(
            fragment: RegistrationV2GstComplianceFieldFragment,
            registrationFormProvider: RegistrationFormManager,
            strings: Strings,
    ): RegistrationV2GstComplianceFieldPresenter {
        val registrationForm =
                registrationFormProvider.getRegistrationForm(RegistrationForm.Version.V2)!!
        // The form is fetched a second time here. Both !! throw NullPointerException if the V2
        // form is missing or stepIndex finds no step.
        val registrationStep =
                registrationFormProvider.getRegistrationForm(RegistrationForm.Version.V2)!!
                        .getStepByIndex(fragment.stepIndex)!!
        // Throws if blockIndex is out of range or the field there is not a
        // GstComplianceAcknowledgementStatusField.
        val field = registrationStep.fields[fragment.blockIndex].let { it as GstComplianceAcknowledgementStatusField }
        return RegistrationV2GstComplianceFieldPresenter(registrationForm, registrationStep, field, strings)
    }
}
