/*
 * Lists the commands the v2 registration screen accepts: paired show and hide calls for two kinds
 * of progress, keyboard hiding, an alert and a titled error.
 */
package com.zenberel.delivery.ui.authorization.registration_v2;

import moxy.MvpView;

import ru.mibetec.base.ui.alerts.AlertMessage;

public interface RegistrationV2View extends MvpView {
    void hideInitialLoadingProgress();

    void hideKeyboard();

    void hideRegistrationProgress();

    void showAlert(AlertMessage alertMessage);

    void showInitialLoadingProgress();

    void showRegistrationError(String title, String message);

    void showRegistrationProgress();
}
