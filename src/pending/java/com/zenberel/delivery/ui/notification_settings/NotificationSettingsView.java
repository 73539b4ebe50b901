package com.zenberel.delivery.ui.notification_settings;

import com.zenberel.delivery.notifications.display.AppNotificationChannel;
import com.zenberel.delivery.ui.order_popup.OrderPopupNotifier;
import com.zenberel.delivery.ui.order_popup.OrderPopupWindow;

import java.util.List;

import moxy.MvpView;

import overlay.OverlayOptions;

import ru.mibetec.base.model.country.Language;

/**
 * Each method has a command in NotificationSettingsViewState. Adding one requires a command there
 * too, with a strategy chosen by whether a recreated view should see it again.
 */
public interface NotificationSettingsView extends MvpView {
    void openAutostartSettings(List<String> items);
    void openDisplayOverOtherAppsSettings();
    void showErrorAlert(String message);
    void logDebugInformation(AppNotificationChannel channel);
    void setMenuItems(List<Object> items);
    void showTestSystemNotification(OrderPopupNotifier notification, String title, String text);
    void openNotificationChannelSettings(AppNotificationChannel channel);
    void setScreenTitle(String title);
    /**
     * The view state stores the popup argument as its overlay field and replays nothing, since its
     * command is one-shot.
     */
    void showTestOverlayNotification(OrderPopupWindow popup, Language language, OverlayOptions options);
    void openApplicationSoundSettings();
    void hideTestSystemNotification(OrderPopupNotifier notification);
}
