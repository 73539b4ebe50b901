/*
 * Moxy view contract for the agreement screen: show an error dialog, and enable or disable the
 * accept and reject buttons.
 */
package com.zenberel.delivery.ui.profile.gst.agreement;

import moxy.MvpView;

public interface GoodsAndServicesTaxAgreementView extends MvpView {
    void showErrorDialog();
    void setAcceptButtonEnabled(boolean enabled);
    void setRejectButtonEnabled(boolean enabled);
}
