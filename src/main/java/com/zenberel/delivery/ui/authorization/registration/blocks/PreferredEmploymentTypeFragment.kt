package com.zenberel.delivery.ui.authorization.registration.blocks

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.items.fields.PreferredEmploymentTypeField
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.employment_type.titleResId

class PreferredEmploymentTypeFragment : AbstractSingleChoiceFieldFragment<PreferredEmploymentTypeField>() {

    override fun getRegistrationParam(): RegistrationParam = RegistrationParam.PREFERRED_EMPLOYMENT_TYPE

    /**
     * Order and indexes come from field.availableTypes, and an empty list shows no items. If
     * field.employmentType is not in that list, nothing is checked.
     */
    override fun getItemCount(): Int = field.availableTypes.size

    override fun createItem(index: Int): ChoiceItem = ChoiceItem(
        getString(field.availableTypes[index].titleResId()),
        field.availableTypes[index] == field.employmentType
    )

    override fun selectItem(index: Int) {
        field.employmentType = field.availableTypes[index]
    }


    companion object
}
