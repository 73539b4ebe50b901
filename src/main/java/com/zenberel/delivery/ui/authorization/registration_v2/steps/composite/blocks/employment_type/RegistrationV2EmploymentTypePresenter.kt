/*
 * Keeps the employment type choice of one registration form field and feeds the fragment a list of
 * rows built from that field. On first attach it sends the block tag and the rows. Each selection
 * writes the chosen type into the field and resends the rows, so the checked marks follow the
 * field.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.employment_type

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.items.fields.PreferredEmploymentTypeField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter

class RegistrationV2EmploymentTypePresenter(
    private val registrationForm: RegistrationForm,
    private val registrationStep: RegistrationStep,
    private val registrationField: PreferredEmploymentTypeField,
    private val strings: Strings
) : BaseMoxyPresenter<RegistrationV2EmploymentTypeView>() {

    private fun createItems(): List<RegistrationV2EmploymentTypeItem> {
        return registrationField.availableTypes.map {
            RegistrationV2EmploymentTypeItem(
                employmentType = it,
                title = strings.getString(it.titleResId()),
                isChecked = registrationField.employmentType == it,
                tag = it.name
            )
        }
    }

    /**
     * The index is a position in availableTypes, matching the row order that createItems produced.
     * An index past the end of the list throws.
     */
    fun onEmploymentTypeSelected(index: Int) {
        registrationField.employmentType = registrationField.availableTypes[index]

        viewState.setItems(createItems())
    }

    // BaseMoxyPresenter implementation

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.setTag(RegistrationParam.PREFERRED_EMPLOYMENT_TYPE.paramName)
        viewState.setItems(createItems())
    }
}
