/*
 * Display contract the file-step presenter drives: screen and step titles, the explanation layout,
 * retake and skip buttons, action-button progress, a file picker and pop-up messages, each
 * delivered through a matching command in the view state.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.file;

import java.util.List;

import moxy.MvpView;

public interface RegistrationV2FileStepView extends MvpView {
    void setScreenTitle(String screenTitle);

    void setStepTitle(String stepTitle);

    /**
     * In the view state, picker and pop-up calls are one-shot, so they are not repeated when a
     * view reattaches.
     */
    void showFilePicker(List pickerItems, int selectedIndex);

    void setExplanationLayout(int layout);

    void setPhotoDescription(String photoDescription);

    void showRetakeButton();

    void hideRetakeButton();

    void setRetakeButtonTitle(String retakeButtonTitle);

    void setRetakeDescription(String retakeDescription);

    void setActionButtonTitle(String actionButtonTitle);

    void showActionButtonProgress();

    void hideActionButtonProgress();

    void setSkipButtonTitle(String skipButtonTitle);

    void showSkipButton();

    void hideSkipButton();

    void showPopUpMessage(String message);
}
