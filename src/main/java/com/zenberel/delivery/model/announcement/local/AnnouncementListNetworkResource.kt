/*
 * Keeps the local announcement table in step with the announcement API by overriding the hooks of
 * WelmeNexResource. createUpdateRequest fetches the DTO list, and onDataUpdated passes the
 * received data to saveData, which rewrites the table inside one database transaction. createData
 * and the query methods read back through the same AnnouncementDao. The mark methods change rows
 * only through DAO inserts of modified copies.
 */
package com.zenberel.delivery.model.announcement.local

import announcements.AnnouncementApi
import announcementapi.AnnouncementDto
import io.reactivex.Single
import org.joda.time.Period
import ru.mibetec.base.model.database.DatabaseAccess
import ru.mibetec.base.model.network_resource.WelmeNexResource
import app.clock.Clock

/**
 * [WelmeNexResource] для списка объявлений
 */
class AnnouncementListNetworkResource(
    private val api: AnnouncementApi,
    database: DatabaseAccess,
    clock: Clock
) : WelmeNexResource(
    clock,
    database,
    "single"
) {
    private val database = database
    private val announcementDao = database.createDao(AnnouncementDao::class.java)
    /**
     * The 15-minute value is what getUpdatePeriod hands to the base class.
     */
    private val refreshPeriod = Period.minutes(15)

    override fun onDataUpdated(data: Any?) {
        // The cast checks only that data is a List, and element types are not checked here.
        // Non-list data throws ClassCastException.
        saveData(data as List<AnnouncementDto>)
    }

    override fun createData(): List<Announcement> = announcementDao.getAll()
    override fun getUpdatePeriod(): Period = refreshPeriod
    /**
     * Unwraps the response so that only its announcements list is emitted.
     */
    override fun createUpdateRequest(): Single<List<AnnouncementDto>> =
        api.queryAnnouncements().map { it.announcements }

    /**
     * Выбрать активные объявления
     */
    fun getActiveAnnouncements(): List<Announcement> {
        return announcementDao.getReadNotMarked()
    }

    /**
     * Выбрать архивные объявления
     */
    fun getArchivedAnnouncements(): List<Announcement> {
        return announcementDao.getUnread()
    }

    /**
     * Пометить объявление как прочитанное
     */
    fun markAsRead(announcement: Announcement) {
        // copy builds a new object, so the caller's instance keeps isRead false. Only the inserted
        // row carries the change.
        announcementDao.insertAll(listOf(announcement.copy(isRead = true)))
    }

    /**
     * Пометить объявление как прочитанное и помеченное.
     */
    fun markAsMarked(announcement: Announcement) {
        // Both flags are set together, so an announcement marked this way is also read.
        announcementDao.insertAll(listOf(announcement.copy(isRead = true, isMarked = true)))
    }

    /**
     * Runs as one unit, so the deleteAll and the following inserts are applied together, or not at
     * all if the block throws.
     */
    protected fun saveData(response: List<AnnouncementDto>) {
        // The delete, read and insert run inside the block handed to database.runInTransaction, not
        // inline.
        database.runInTransaction {
            announcementDao.deleteAll()
            val allAnnouncements = announcementDao.getAll()
            // Only announcements whose id is not stored yet are inserted
            val newAnnouncements = response
                .map { Announcement(it) }
                .filter { newAnnouncement -> !allAnnouncements.any { newAnnouncement.id == it.id } }
            announcementDao.insertAll(newAnnouncements)
        }
    }
}
