/*
 * Maps a delivery id to the Cicerone navigation Screen for it.
 */
package com.zenberel.delivery.ui.notifications.viewmodel;

import com.github.terrakok.cicerone.Screen;

public interface NotificationItemFactory {
    Screen create(String deliveryId);
}
