package com.zenberel.delivery.model.registration.form.structure

import com.zenberel.delivery.model.registration.RegistrationParam

/**
 * A file field of the v2 form, shown on its own step: title is a string resource, description an
 * optional explanation layout (0 = none).
 */
abstract class RegistrationFileField(
    param: RegistrationParam,
    titleTextRes: Int,
    hintTextRes: Int,
    photoErrorRes: Int,
    iconRes: Int,
    mimeTypes: List<String>,
    required: Boolean
) : FileField(param, titleTextRes, hintTextRes, photoErrorRes, iconRes, mimeTypes, required) {

    val title: Int
        get() = width

    open val description: Int = 0

    val hasFile: Boolean
        get() = hasFile()
}
