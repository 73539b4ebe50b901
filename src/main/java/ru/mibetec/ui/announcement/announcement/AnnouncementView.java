/*
 * Screen contract that opens a URL, closes, and exposes the shown announcement.
 */
package ru.mibetec.ui.announcement.announcement;

import com.zenberel.delivery.model.announcement.local.Announcement;

public interface AnnouncementView {

  void openUrl(String url);

  void close();

  Announcement getAnnouncement();
}
