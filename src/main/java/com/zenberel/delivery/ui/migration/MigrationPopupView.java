/*
 * Methods a migration popup screen implements so its presenter can set texts, buttons and logo and
 * open Google Play.
 */
package com.zenberel.delivery.ui.migration;

import moxy.MvpView;

public interface MigrationPopupView extends MvpView {
    void openGooglePlay();
    void hideNegativeButton();
    void displayPositiveButton(String text);
    void displayText(String title, String message);
    void displayNegativeButton(String text);
    void loadLogo(String url);
}
