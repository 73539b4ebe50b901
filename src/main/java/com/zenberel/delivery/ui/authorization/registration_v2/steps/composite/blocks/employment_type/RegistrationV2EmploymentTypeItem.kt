/*
 * Holds one row passed from the presenter to the fragment: the type, its resolved title, its
 * selection state and the enum name set as the button tag.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.employment_type

import com.zenberel.delivery.model.registration.form.items.fields.PreferredEmploymentType

data class RegistrationV2EmploymentTypeItem(
    val employmentType: PreferredEmploymentType,
    val title: String,
    val isChecked: Boolean,
    val tag: String
)
