/*
 * Data for one step: a title number, an optional control group and its form elements.
 */
package com.zenberel.delivery.model.registration.form.structure

data class RegistrationStepSpec(val title: Int = 0,
                                val controlGroup: String? = null,
                                val blocks: List<FormElement>)
