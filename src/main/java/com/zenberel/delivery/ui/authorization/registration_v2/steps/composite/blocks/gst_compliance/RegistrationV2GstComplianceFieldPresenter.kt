/*
 * Keeps the acknowledgement state of one GST compliance field and shows it when the first view
 * attaches. setAcknowledged writes the checkbox state straight into the field object that the
 * provider took from the registration step.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.gst_compliance

import com.zenberel.delivery.model.registration.form.items.fields.GstComplianceAcknowledgementField as GstComplianceAcknowledgementStatusField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.model.courier.local.models.GstComplianceAcknowledgementStatus

class RegistrationV2GstComplianceFieldPresenter(
        private val registrationForm: RegistrationForm,
        private val registrationStep: RegistrationStep,
        private val field: GstComplianceAcknowledgementStatusField,
        private val strings: Strings
) :
        BaseMoxyPresenter<GstComplianceFieldView>() {

    /**
     * Only ACCEPTED or REJECTED is ever written here. Once the box changes, any other starting
     * status is replaced.
     */
    fun setAcknowledged(acknowledged: Boolean) {
        when (acknowledged) {
            true -> field.type = GstComplianceAcknowledgementStatus.ACCEPTED
            false -> field.type = GstComplianceAcknowledgementStatus.REJECTED
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The title is taken from the requisite's hint; non-positive values mean no title
        val title = field.requisite.hint.toInt()
                .takeIf { it > 0 }
                ?.let { strings.getString(it) }
                ?: ""
        viewState.setText(title)
        // Only ACCEPTED checks the box; REJECTED or any other status shows it unchecked.
        viewState.setChecked(field.type == GstComplianceAcknowledgementStatus.ACCEPTED)
        viewState.setRequired(field.isRequired)
    }
}
