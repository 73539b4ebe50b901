/*
 * Holds a form field's position and an optional selected id, which defaults to null.
 */
package app.form.item

import com.zenberel.delivery.model.registration.form.structure.UnvalidatedField

class FormSelectionItem(position: Int, selectedId: Int? = null) : UnvalidatedField() {
    val position = position

    val selectedId = selectedId
}
