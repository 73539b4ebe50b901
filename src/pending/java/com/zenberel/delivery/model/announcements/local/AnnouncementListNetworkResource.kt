/*
 * Supplies the announcement list through the base resource class. A remote fetch unwraps the list
 * from the response, saving replaces the whole local table, and a local read returns every stored
 * row. The key and the 15-minute period are handed to the base class.
 */
package com.zenberel.delivery.model.announcements.local

import com.zenberel.delivery.model.announcements.remote.AnnouncementApi
import com.zenberel.delivery.model.announcements.remote.AnnouncementsResponse
import com.zenberel.delivery.model.announcements.remote.BareAnnouncement
import shared.base.core.data.db.AppDatabase2
import io.reactivex.functions.Function
import io.reactivex.Single
import org.joda.time.Period
import ru.mibetec.base.model.base.WelmeNexResource

class AnnouncementListNetworkResource(
    private val api: AnnouncementApi,
    private val database: AppDatabase2
): WelmeNexResource<List<Announcement>, List<BareAnnouncement>>(database) {

    private val dao = database.getDao(AnnouncementDao::class.java)

    override fun saveData(data: List<BareAnnouncement>) {
        // Delete and insert run in one transaction, so the table is replaced in a single step
        // rather than left empty between the two calls.
        database.inTransaction {
            dao.deleteAll()
            dao.insertAll(data.map { Announcement(it) })
        }
    }

    override fun getLocal(): List<Announcement> {
        return dao.getAll()
    }

    override fun getRemote(): Single<List<BareAnnouncement>> {
        return api.queryAnnouncements().map(AnnouncementsExtractor)
    }

    /**
     * It holds no state, so a single shared instance can map every response.
     */
    private object AnnouncementsExtractor: Function<AnnouncementsResponse,List<BareAnnouncement> > {
        override fun apply(response: AnnouncementsResponse): List<BareAnnouncement> {
            return response.announcements
        }
    }

    override fun getKey(): String {
        return "single"
    }

    override fun getPeriod(): Period {
        return Period.minutes(15)
    }
}
