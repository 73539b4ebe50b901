package com.zenberel.delivery.ui.notification_settings;

/**
 * An abstract type with no members; any behaviour lives in subclasses.
 */
public abstract class NotificationSettingsItem {
}
