/*
 * Presenter for a boolean requisite field. Its factory builds it with the V2 form, the step
 * holding the field, the field itself and string resources. The fragment calls onCheckedChanged on
 * each change of the checkbox.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bool

import com.zenberel.delivery.model.registration.form.items.fields.BoolRequisiteField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter

class RegistrationV2BoolFieldPresenter(
    private val registrationForm: RegistrationForm,
    private val registrationStep: RegistrationStep,
    private val field: BoolRequisiteField,
    private val strings: Strings
) : BaseMoxyPresenter<RegistrationV2BoolFieldView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        throw NullPointerException()
    }

    /**
     * Called from the checkbox listener with the new check state.
     */
    fun onCheckedChanged(isChecked: Boolean) {
        throw NullPointerException()
    }
}
