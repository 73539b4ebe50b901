/*
 * Fills a description block once, when its first view attaches. The text comes from a strings
 * lookup of the decor's position, and an icon is shown only when the decor carries a selectedId.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.field_description

import androidx.annotation.DrawableRes
import com.zenberel.delivery.model.registration.form.items.decor.FieldDescriptionDecor
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter

class RegistrationV2FieldDescriptionPresenter(
    private val registrationForm: RegistrationForm,
    private val registrationStep: RegistrationStep,
    private val registrationField: FieldDescriptionDecor,
    private val strings: Strings
) :
    BaseMoxyPresenter<FieldDescriptionView>() {
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        @DrawableRes val iconRes = registrationField.selectedId
        // With no selectedId, setIconVisible is never called, so the icon keeps whatever
        // visibility the layout gives it.
        if (iconRes != null) {
            viewState.setIconVisible(true)
            viewState.setIcon(iconRes)
        }

        viewState.setText(strings.getString(registrationField.position))
    }
}
