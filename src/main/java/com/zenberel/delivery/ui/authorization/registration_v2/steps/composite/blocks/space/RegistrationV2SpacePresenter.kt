/*
 * Presenter for a spacer block; its only job is to send the SpaceDecor value to the view as a
 * height once the view first attaches.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.space

import com.zenberel.delivery.model.registration.form.items.decor.SpaceDecor
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter

class RegistrationV2SpacePresenter(
    private val registrationForm: RegistrationForm,
    private val registrationStep: RegistrationStep,
    private val decor: SpaceDecor,
    private val strings: Strings,
) : BaseMoxyPresenter<RegistrationV2SpaceView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // decor.value is passed through unchanged, and the fragment treats it as dp.
        viewState.setHeight(decor.value)
    }
}
