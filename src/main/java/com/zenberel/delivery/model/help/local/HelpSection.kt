/*
 * Room entity for one help section of a given type, ordered by sortOrder among sections and loose
 * instructions. Its index covers type and sort order, and it carries a list of its instructions
 * that is held only in memory.
 */
package com.zenberel.delivery.model.help.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import com.zenberel.delivery.model.help.api.HelpSectionDto

@Entity(tableName = DbConstants.HelpSections.TABLE,
        primaryKeys = [ "${DbConstants.HelpInstructions.ID}" ],
        indices = [
            Index(
                    value = [ DbConstants.HelpInstructions.TYPE, DbConstants.HelpInstructions.SORT_ORDER ],
                    unique = false
            )
        ])
data class HelpSection(
        @ColumnInfo(name = DbConstants.HelpInstructions.ID) val id: Long,
        @ColumnInfo(name = DbConstants.HelpInstructions.NAME) val name: String,
        @ColumnInfo(name = DbConstants.HelpInstructions.SORT_ORDER) override val sortOrder: Int,
        @ColumnInfo(name = DbConstants.HelpInstructions.TYPE) val type: HelpType) : HelpVersionSource {

    /**
     * Not a column: HelpNetworkResource fills it after loading or saving, so a section read
     * straight from Room has an empty list.
     */
    @Ignore
    var instructions: List<HelpInstruction> = emptyList()

    /**
     * The DTO must carry id and name; the double-bang assertions throw if either is null.
     */
    constructor(dto: HelpSectionDto, sortOrder: Int, type: HelpType) : this(
            id = dto.id!!,
            sortOrder = sortOrder,
            name = dto.name!!,
            type = type
    )
}
