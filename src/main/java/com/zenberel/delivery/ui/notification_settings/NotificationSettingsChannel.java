package com.zenberel.delivery.ui.notification_settings;

/**
 * Empty abstract class; it declares no members and cannot be instantiated.
 */
public abstract class NotificationSettingsChannel {
}
