/*
 * Moxy view contract for a top-up form: preset amount options, a manual amount with its error,
 * email input and error, the keyboard, and submit progress and errors.
 */
package com.zenberel.delivery.ui.top_up.parameters;

import java.math.BigDecimal;
import java.util.List;

import moxy.MvpView;

public interface TopUpParametersView extends MvpView {
    void selectAmount(BigDecimal amount);
    void hideEmailInput();
    void hideAmountOptions();
    void showKeyboard();
    void displayManualAmountError(String error);
    void displaySubmitProgress();
    void displayAmountOptions(List<TopUpOption> popularAmounts);
    void hideKeyboard();
    void hideSubmitProgress();
    void displaySubmitError(String error);
    void displayEmailInput();
    void displayEmailError(String error);
    void displayManualAmount(String amount);
}
