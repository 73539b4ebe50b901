/*
 * Configures a header block once, on first view attach, from its HeaderDecor: the title string is
 * looked up through strings, fullWidth turns on showRequiredMark, and the WITH_MARGIN display
 * style adds 16 dp of top space.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.header

import com.zenberel.delivery.model.registration.form.items.decor.HeaderDecor
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter

class RegistrationV2HeaderPresenter(
    private val registrationForm: RegistrationForm,
    private val registrationStep: RegistrationStep,
    private val decor: HeaderDecor,
    private val strings: Strings
) : BaseMoxyPresenter<HeaderView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.setTitle(strings.getString(decor.paddingPx))

        if (decor.fullWidth) {
            viewState.showRequiredMark()
        }

        // Any other display style leaves the fragment's layout padding untouched.
        if (decor.displayStyle == HeaderDecor.HeaderDecorDisplayStyle.WITH_MARGIN) {
            viewState.addTopSpace(16)
        }
    }
}
