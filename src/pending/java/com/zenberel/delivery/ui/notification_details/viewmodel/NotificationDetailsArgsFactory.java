package com.zenberel.delivery.ui.notification_details.viewmodel;

import routing.AddressSelectionInteractor;

public interface NotificationDetailsArgsFactory {
    /**
     * Turns a notification id into an AddressSelectionInteractor.
     */
    AddressSelectionInteractor create(String notificationId);
}
