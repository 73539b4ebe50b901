/*
 * Declares the check-in code screen's contract: title, description, code, submit and resend
 * controls, errors, a rating message and exit.
 */
package com.zenberel.delivery.ui.checkin.code;

import moxy.MvpView;

/**
 * Extends MvpView so a view state can record each call and replay it to attached views.
 */
public interface CheckinCodeView extends MvpView
{
    void hideResendButton();

    void showResendButton();

    void hideResendProgress();

    void showSubmitProgress();

    void showError(String message);

    void hideSubmitButton();

    void showSubmitButton();

    void showResendTimeout();

    void showResendProgress();

    void setSubmitButtonTitle(String title);

    void setDescription(String description);

    void showRatingMessage(CharSequence title, CharSequence message, String buttonTitle);

    void setCode(String code);

    void setTitle(String title);

    void hideSubmitProgress();

    void setResendButtonTitle(String resendButtonTitle);

    void setResendTimeoutMessage(String resendTimeoutMessage);

    void exit();

    void hideResendTimeout();
}
