/*
 * Declares announcement storage: bulk insert, reads of all, unread, and read-but-unmarked rows,
 * and a delete.
 */
package com.zenberel.delivery.model.announcement.local;

import java.util.List;

public interface AnnouncementDao {
   public void insertAll(List<Announcement> announcements);

   List<Announcement> getAll();

   List<Announcement> getUnread();

   // Removes only the unread announcements.
   void deleteAll();

   List<Announcement> getReadNotMarked();
}
