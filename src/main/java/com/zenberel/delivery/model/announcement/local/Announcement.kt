/*
 * Room entity for one stored announcement, built from a server DTO, with read and marked flags
 * kept only locally and a natural order of newest first.
 */
package com.zenberel.delivery.model.announcement.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import announcementapi.AnnouncementDto
import org.joda.time.DateTime

@Entity(
    tableName = "announcement"
)
data class Announcement(
    @PrimaryKey @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "text") val text: String,
    @ColumnInfo(name = "checkbox_text") val checkboxText: String,
    @ColumnInfo(name = "created_date") val createdDate: DateTime,
    @ColumnInfo(name = "is_read") val isRead: Boolean = false,
    @ColumnInfo(name = "is_marked") val isMarked: Boolean = false
) : Comparable<Announcement> {
    /**
     * Every DTO field except createdDate is force-unwrapped, so a null id, text or checkboxText
     * throws. DateTime.parse throws on text it cannot parse. Both local flags start as false.
     */
    constructor(dto: AnnouncementDto) :
            this(
                id = dto.id!!,
                text = dto.text!!,
                checkboxText = dto.checkboxText!!,
                createdDate = DateTime.parse(dto.createdDate),
                isRead = false,
                isMarked = false
            )

    /**
     * Compares other against this, which reverses the usual order, so a later createdDate sorts
     * first and equal dates give 0.
     */
    override fun compareTo(other: Announcement): Int {
        return other.createdDate.compareTo(createdDate)
    }
}
