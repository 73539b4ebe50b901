/*
 * MvpView contract the presenter calls to show failures, toggle progress and the button, raise a
 * two-option dialog, leave, or move to the unauthorized screen with a LogoutReason.
 */
package com.zenberel.delivery.ui.profile.deletion;

import moxy.MvpView;

import ru.mibetec.base.ui.alerts.AlertOption;
import ru.mibetec.model.courier.local.models.LogoutReason;

public interface DeleteAccountView extends MvpView {

    void showFailureMessage(String message);

    void setProgressVisible(boolean visible);

    void showDialogMessage(String message, AlertOption positiveOption, AlertOption negativeOption);

    void toUnauthorizedScreen(LogoutReason reason);

    void exit();

    void setButtonEnabled(boolean enabled);
}
