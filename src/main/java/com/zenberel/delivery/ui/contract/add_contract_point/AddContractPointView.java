/*
 * Defines what the add-contract-point screen must offer. It has a progress bar, a confirmation
 * panel, an error panel and a point-added panel, and each can be shown, hidden or given its text
 * on its own. It also takes a one-off request to open the camera.
 */
package com.zenberel.delivery.ui.contract.add_contract_point;

import moxy.MvpView;

public interface AddContractPointView extends MvpView {
    void showProgressBar();

    void hideProgressBar();

    void showConfirmationContainer();

    void hideConfirmationContainer();

    void setConfirmationTitle(String title);

    void setConfirmationMessage(String message);

    void setConfirmButtonTitle(String title);

    void setCancelButtonTitle(String title);

    void showErrorContainer();

    void hideErrorContainer();

    void setErrorMessage(String message);

    void setCloseWithErrorButtonTitle(String title);

    void openCamera();

    void showPointAddedContainer();

    void hidePointAddedContainer();

    void showPointAddedGreatImage();

    void hidePointAddedGreatImage();

    void setPointAddedTitle(String title);

    void setPointAddedWarning(String warning);
}
