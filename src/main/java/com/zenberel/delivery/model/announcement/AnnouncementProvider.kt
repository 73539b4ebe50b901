/*
 * Repository that serves archived announcements from a network-backed list and reports reads to
 * the server. Construction sends every active announcement as read. Save marks one announcement
 * locally first and then on the server. An announcement is flagged as marked only after its own
 * request completes.
 */
package com.zenberel.delivery.model.announcement

import announcements.AnnouncementApi
import announcements.MarkAsReadRequest
import com.zenberel.delivery.model.announcement.local.Announcement
import com.zenberel.delivery.model.announcement.local.AnnouncementListNetworkResource
import io.reactivex.Completable
import io.reactivex.Single
import ru.mibetec.base.logging.Log2

class AnnouncementProvider(
    private val api: AnnouncementApi,
    private val announcementList: AnnouncementListNetworkResource
) : AnnouncementRepository {

    init {
        val activeAnnouncements = announcementList.getActiveAnnouncements()

        if (activeAnnouncements.isNotEmpty()) {
            // Announcements are marked on the server one after another
            var completable = Completable.complete()

            // concatWith starts each request only after the previous one completes. The first
            // failure stops the chain, so later requests are never sent, and that failure is only
            // logged.
            for (announcement in activeAnnouncements) {
                completable = completable.concatWith(
                    api.setLastReadAnnouncement(MarkAsReadRequest(announcement.id))
                        .doOnComplete {
                            announcementList.markAsMarked(announcement)
                        }
                )
            }

            completable.subscribe(
                {},
                { Log2.error(it) { "Failed to mark announcement" } }
            )
        }
    }

    /**
     * Any error from the update or the archive read becomes an empty list, so callers never see a
     * failure.
     */
    override fun load(): Single<List<Announcement>> =
        announcementList
            .updateIfNeeded()
            .map { announcementList.getArchivedAnnouncements() }
            .onErrorReturn { listOf() }

    override fun save(announcement: Announcement): Completable {
        // markAsRead runs at call time, before and regardless of any subscription to the returned
        // request.
        announcementList.markAsRead(announcement)
        return api.setLastReadAnnouncement(MarkAsReadRequest(announcement.id))
            .doOnComplete { announcementList.markAsMarked(announcement) }
    }

    override fun clear() {
        announcementList.update()
    }
}
