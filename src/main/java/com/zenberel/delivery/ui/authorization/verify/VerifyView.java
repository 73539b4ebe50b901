/*
 * Display operations for the phone verification screen: progress indicators for the next step and
 * for resending the code, failure messages, enabling the next-step action, filling in a valid code
 * and showing the phone number text.
 */
package com.zenberel.delivery.ui.authorization.verify;

import moxy.MvpView;

import com.zenberel.delivery.ui.authorization.verify.models.PhoneCode;

public interface VerifyView extends MvpView {
    void showNextStepProgress();

    void hideNextStepProgress();

    void showRequestVerificationFailure(String message);

    void hideRequestVerificationFailure();

    void showResendCodeProgress();

    void hideResendCodeProgress();

    void showCodeSentError(String message);

    void setNextStepEnabled(boolean enabled);

    void setOneTimePassword(PhoneCode.ValidPhoneCode oneTimePassword);

    void setPhoneNumberBody(String phoneNumberBody);

    void showResendTimeoutMessage(String message);
}
