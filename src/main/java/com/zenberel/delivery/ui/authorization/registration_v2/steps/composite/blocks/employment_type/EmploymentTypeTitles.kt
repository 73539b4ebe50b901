/*
 * Maps each preferred employment type to the string resource id of its title, which the presenter
 * resolves into row text.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.employment_type

import com.zenberel.delivery.model.registration.form.items.fields.PreferredEmploymentType
import app.res.StringResourceIds

/**
 * The when covers every enum constant, so adding a constant fails to compile until it gets a
 * branch here.
 */
fun PreferredEmploymentType.titleResId(): Int = when (this) {
    PreferredEmploymentType.FULL_TIME -> StringResourceIds.employmentTypeFullTime
    PreferredEmploymentType.FLEXIBLE_HOURS -> StringResourceIds.employmentTypeFlexibleHours
    PreferredEmploymentType.EXPRESS_DELIVERY -> StringResourceIds.employmentTypeExpressDelivery
}
