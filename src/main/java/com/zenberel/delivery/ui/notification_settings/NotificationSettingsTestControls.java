/*
 * Abstract class without fields or methods; it cannot be instantiated directly.
 */
package com.zenberel.delivery.ui.notification_settings;

public abstract class NotificationSettingsTestControls {
}
