/*
 * Moxy view contract: show the log-out confirmation screen, or open orders.
 */
package com.zenberel.delivery.ui.waiting_page.failed;

import moxy.MvpView;

public interface RegistrationFailedView extends MvpView {
    void showLogoutConfirmationScreen();

    void openOrders();
}
