/*
 * Exposes a single boolean setting through one method, isEnabled.
 */
package app.notification.di;

public interface NotificationSettings {
    boolean isEnabled();
}
