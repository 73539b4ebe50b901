/*
 * Screen contract for marketing settings: titles, description text and the notifications checkbox
 * state.
 */
package com.zenberel.delivery.ui.authorization.marketing_settings;

import moxy.MvpView;

public interface MarketingSettingsView extends MvpView {
    void setMarketingNotificationsCheckboxChecked(boolean checked);
    void setDescription(String description);
    void setScreenTitle(String title);
    void setMarketingNotificationsCheckboxTitle(String title);
}
