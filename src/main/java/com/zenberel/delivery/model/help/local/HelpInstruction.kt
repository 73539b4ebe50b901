/*
 * Room entity for one help instruction row, indexed over type, section id and sort order, which
 * matches how rows are fetched per type and grouped by section. As a HelpVersionSource, it can be
 * sorted alongside sections by sortOrder.
 */
package com.zenberel.delivery.model.help.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import com.zenberel.delivery.model.help.api.HelpInstructionDto

@Entity(tableName = DbConstants.HelpInstructions.TABLE,
        primaryKeys = [ "${DbConstants.HelpInstructions.ID}" ],
        indices = [
            Index(
                    value = [ DbConstants.HelpInstructions.TYPE, DbConstants.HelpInstructions.SECTION_ID,
                            DbConstants.HelpInstructions.SORT_ORDER ],
                    unique = false
            )
        ])
data class HelpInstruction(
        @ColumnInfo(name = DbConstants.HelpInstructions.ID) val id: Long,
        @ColumnInfo(name = DbConstants.HelpInstructions.SECTION_ID) val sectionId: Long?,
        @ColumnInfo(name = DbConstants.HelpInstructions.NAME) val name: String,
        @ColumnInfo(name = DbConstants.HelpInstructions.URL) val url: String,
        @ColumnInfo(name = DbConstants.HelpInstructions.SORT_ORDER) override val sortOrder: Int,
        @ColumnInfo(name = DbConstants.HelpInstructions.TYPE) val type: HelpType) : HelpVersionSource {

    /**
     * Builds a row from a server DTO. The DTO must carry id, url and name, since the double-bang
     * assertions throw when any is null. sectionId, sortOrder and type come from the caller, not
     * from the DTO.
     */
    constructor(dto: HelpInstructionDto, sectionId: Long?, sortOrder: Int, type: HelpType) : this(
            id = dto.id!!,
            url = dto.url!!,
            sortOrder = sortOrder,
            name = dto.name!!,
            sectionId = sectionId,
            type = type
    )
}
