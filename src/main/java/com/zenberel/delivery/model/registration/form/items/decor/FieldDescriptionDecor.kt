package com.zenberel.delivery.model.registration.form.items.decor

import com.zenberel.delivery.model.registration.form.structure.UnvalidatedField

/**
 * Explanation text under a form field: position is the text's string resource, selectedId an
 * optional icon drawable.
 */
class FieldDescriptionDecor(
    val position: Int,
    val selectedId: Int? = null
) : UnvalidatedField()
