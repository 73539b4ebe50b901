/*
 * Ties one RegistrationTextField of a V2 step to its view. On first attach it sends the field's
 * mask, hint, current value, input type, tag, allowed digits and required flag to the view. It
 * then copies each text change back into the field and reports the first focus to the field.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.text

import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import com.zenberel.delivery.model.registration.form.structure.RegistrationTextField
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter

class RegistrationV2TextFieldPresenter(
    private val registrationForm: RegistrationForm,
    private val registrationStep: RegistrationStep,
    private val registrationField: RegistrationTextField,
    private val strings: Strings,
) : BaseMoxyPresenter<RegistrationV2TextFieldView>() {

    /**
     * Cleared on the first focus, so registrationField.onFocused runs at most once per presenter
     * instance.
     */
    private var awaitingFirstFocus = true

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // placeHolder is used as the input mask and is applied only when it is not blank.
        if (!registrationField.placeHolder.isNullOrBlank()) {
            viewState.setInputMask(registrationField.placeHolder!!)
        }
        viewState.setHint(strings.getString(registrationField.hint))
        // A null value shows as an empty field.
        viewState.setText(registrationField.value ?: "")
        viewState.setInputType(registrationField.inputType)
        viewState.setFieldTag(registrationField.spec.paramName)
        // format is the set of allowed characters and is applied only when it is not blank.
        if (!registrationField.format.isNullOrBlank()) {
            viewState.setDigitsAllowed(registrationField.format!!)
        }
        if (registrationField.isRequired) {
            viewState.showRequiredMark()
        }
    }

    fun onFieldFocused() {
        // Later focus events return early because the flag is already cleared.
        if (!awaitingFirstFocus) {
            return
        }
        awaitingFirstFocus = false
        registrationField.onFocused()
    }

    fun onTextChanged(text: String) {
        // No validation happens here; the raw text is stored in the field as it arrives.
        registrationField.value = text
    }
}
