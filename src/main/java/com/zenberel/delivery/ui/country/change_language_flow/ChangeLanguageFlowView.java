/*
 * Moxy view with two commands: toggling progress and freezing navigation.
 */
package com.zenberel.delivery.ui.country.change_language_flow;

import moxy.MvpView;

public interface ChangeLanguageFlowView extends MvpView {
    void setProgressVisible(boolean visible);

    void freezeNavigation();
}
