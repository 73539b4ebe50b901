/*
 * Declares the reads and writes on stored screen notifications: single-row lookups, insert,
 * marking every row displayed, and deletion by received time.
 */
package app.notification.db;

import org.joda.time.DateTime;

public interface ScreenNotificationDao {
    ScreenNotification findNextUndisplayed();

    ScreenNotification findById(long notificationId);

    long insert(ScreenNotification entity);

    void markAllDisplayed();

    void deleteReceivedBefore(DateTime timestamp);
}
