package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.text;

import moxy.MvpView;

public interface RegistrationV2TextFieldView extends MvpView {

    // Set hint.
    void setHint(String hint);

    // Set mask.
    void setInputMask(String mask);

    // Set arbitrary text.
    void setText(String text);

    // Set Digits allowed.
    void setDigitsAllowed(String digits);

    // Set Input type.
    void setInputType(int inputType);

    /**
     * Calling this more than once has the same effect on replay as calling it once.
     */
    void showRequiredMark();

    /**
     * Only the latest tag is replayed to a view that attaches later.
     */
    void setFieldTag(String tag);
}
