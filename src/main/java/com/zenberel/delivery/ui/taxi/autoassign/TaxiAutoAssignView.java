/*
 * Screen contract that the auto-assign presenter drives: a progress indicator, four screen texts,
 * a toggle state, and one-off success or failure messages.
 */
package com.zenberel.delivery.ui.taxi.autoassign;

import moxy.MvpView;

public interface TaxiAutoAssignView extends MvpView {

    void setProgressVisibility(boolean visible);

    void setScreenStrings(String title, CharSequence message, String subtitle, String buttonLabel);

    void setToggleState(boolean enabled);

    void showSuccessMessage(String message);

    void showFailureMessage(String message);
}
