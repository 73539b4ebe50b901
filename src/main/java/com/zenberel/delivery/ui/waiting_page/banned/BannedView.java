/*
 * Moxy view contract for the banned screen: a four-text log-out confirmation, opening chat, the
 * content list and continue-button visibility.
 */
package com.zenberel.delivery.ui.waiting_page.banned;

import java.util.List;

import moxy.MvpView;

public interface BannedView extends MvpView {
    void showLogOutConfirmation(String firstText, String secondText, String thirdText, String fourthText);

    void openChatScreen();

    void setContentItems(List items);

    void setContinueButtonVisible(boolean visible);
}
