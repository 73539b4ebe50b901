/*
 * Moxy view that switches between error and loading interfaces for a given locale.
 */
package com.zenberel.delivery.ui.restore_session;

import java.util.Locale;

import moxy.MvpView;

public interface RestoreSessionView extends MvpView {
    void showErrorInterface(Locale locale);
    void showLoadingInterface(Locale locale);
}
