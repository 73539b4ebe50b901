/*
 * Contract for loading, saving and clearing announcements, with RxJava Single and Completable
 * results.
 */
package com.zenberel.delivery.model.announcement;

import com.zenberel.delivery.model.announcement.local.Announcement;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface AnnouncementRepository {

  Single load();

  Completable save(Announcement announcement);

  void clear();
}
