package com.zenberel.delivery.ui.notifications.viewmodel;

import a5.n_2;

/**
 * Creates the item for one delivery, keyed by its id.
 */
public interface NotificationItemFactory {
    n_2 create(String deliveryId);
}
