/*
 * Operations a notification settings screen exposes to its presenter. They set the title and the
 * menu items; open the autostart, display-over-other-apps, channel and sound settings; show
 * errors; log channel debug data; and show or hide test notifications through the popup and
 * notifier objects passed in.
 */
package com.zenberel.delivery.ui.notification_settings;

import com.zenberel.delivery.notifications.display.AppNotificationChannel;
import com.zenberel.delivery.ui.order_popup.OrderPopupNotifier;
import com.zenberel.delivery.ui.order_popup.OrderPopupWindow;

import android.content.Intent;

import com.zenberel.delivery.ui.notification_settings.items.menu.NotificationMenuItem;

import java.util.List;

import moxy.MvpView;

import contract.OrderPopupPresenter;

import ru.mibetec.base.model.country.Language;

public interface NotificationSettingsView extends MvpView {
    /**
     * Receives a list of Intents rather than a single one, so the view gets every candidate the
     * presenter passes.
     */
    void openAutostartSettings(List<Intent> items);
    void openDisplayOverOtherAppsSettings();
    void showErrorAlert(String message);
    void logDebugInformation(AppNotificationChannel channel);
    void setMenuItems(List<NotificationMenuItem> items);
    void showTestSystemNotification(OrderPopupNotifier notification, String title, String text);
    void openNotificationChannelSettings(AppNotificationChannel channel);
    void setScreenTitle(String title);
    void showTestOverlayNotification(OrderPopupWindow popup, Language language, OrderPopupPresenter options);
    void openApplicationSoundSettings();
    void hideTestSystemNotification(OrderPopupNotifier notification);
}
