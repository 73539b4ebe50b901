/*
 * Operations a presenter can invoke on the delayed check-in screen through Moxy;
 * DelayedCheckInViewState queues them and replays them.
 */
package com.zenberel.delivery.ui.checkin.delayed;

import moxy.MvpView;

public interface DelayedCheckInView extends MvpView {

    void setProgressVisibility(boolean visible);

    void setLinkSharingEnabled(boolean enabled);

    void showShareViaSmsTimeoutMessage(String message);

    void showQrCodeFromLink(String linkUrl);

    /**
     * In the view state, this method, showShareViaApp, showShareViaSmsFailure and
     * showSuccessDialog are one-shot; the other methods keep only their latest value for replay.
     */
    void showFailureDialog(String message);

    void showShareViaApp(String linkUrl);

    void setClientPhone(String clientPhone);

    void setScreenTitle(String title);

    void setGuideBody(String message);

    void showShareViaSmsFailure(String message);

    void showSuccessDialog(String message);

    void setQrCodeEnabled(boolean enabled);
}
