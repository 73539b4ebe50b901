package com.zenberel.delivery.ui.waiting_page.root;

import com.zenberel.delivery.model.waiting_page.local.WaitingPageState;

/**
 * Screen contract for the waiting page root. showState carries the new-resubmit flag with each state.
 */
public interface WaitingPageRootView {
    void setProgressVisible(boolean visible);

    void showError(String message);

    void openMainScreen();

    void showState(WaitingPageState waitingPageState, boolean shouldUseNewResubmit);
}
