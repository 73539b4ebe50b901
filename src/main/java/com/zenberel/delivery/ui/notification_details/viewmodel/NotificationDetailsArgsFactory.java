/*
 * Turns a notification id into a navigation Screen; implementations decide which screen.
 */
package com.zenberel.delivery.ui.notification_details.viewmodel;

import com.github.terrakok.cicerone.Screen;

public interface NotificationDetailsArgsFactory {
    Screen create(String notificationId);
}
