/*
 * Lists the commands a presenter can give the registration form screen: show a step with or
 * without animation, toggle registration progress, hide the keyboard, and report alerts, error
 * text or a field validation error.
 */
package com.zenberel.delivery.ui.authorization.registration;

import com.zenberel.delivery.model.registration.form.structure.RegistrationField;
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep;

import moxy.MvpView;

import ru.mibetec.base.ui.alerts.AlertMessage;

public interface RegistrationFormView extends MvpView {
    void displayRegistrationStep(RegistrationStep registrationStep, boolean animated);

    void hideKeyboard();

    void hideRegistrationProgress();

    void showAlert(AlertMessage alertMessage);

    void showError(String errorText);

    void displayRegistrationProgress();

    void showValidationError(RegistrationField.ValidationError validationError);
}
