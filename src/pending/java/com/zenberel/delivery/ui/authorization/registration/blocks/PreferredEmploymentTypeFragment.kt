package com.zenberel.delivery.ui.authorization.registration.blocks

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.items.fields.PreferredEmploymentTypeField
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.employment_type.EmploymentTypeLabels

class PreferredEmploymentTypeFragment : AbstractSingleChoiceFieldFragment<PreferredEmploymentTypeField>() {

    override fun getRegistrationParam(): RegistrationParam = RegistrationParam.PREFERRED_EMPLOYMENT_TYPE

    /**
     * Order and indexes come from field.availableTypes, and an empty list shows no items. If
     * field.type is not in that list, nothing is checked.
     */
    override fun getItemCount(): Int = field.availableTypes.size

    override fun createItem(index: Int): ChoiceItem = ChoiceItem(
        getString(EmploymentTypeLabels.labelOf(field.availableTypes[index])),
        field.availableTypes[index] == field.type
    )

    override fun selectItem(index: Int) {
        field.type = field.availableTypes[index]
    }


    companion object
}
