package com.zenberel.delivery.ui.notification_settings;

/**
 * Abstract and empty: no fields, no methods, no instances of its own.
 */
public abstract class NotificationSettingsFooter {
}
