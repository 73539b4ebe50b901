/*
 * Holds one HTML instruction record tied to a parent id.
 */
package ru.mibetec.model.appconfig.server.local

import app.config.CourierInstructionDto

/**
 * Класс для хранения всяких html-инструкций
 */
data class CourierInstruction(
    val code: String,
    val parentId: Long,
    val contentHtml: String,
    val isImportant: Boolean
) {
    /**
     * Resolved from code once, at construction; excluded from equals and copy.
     */
    val knownType = KnownInstructionType.from(code)

    /**
     * A null code throws NullPointerException; missing HTML becomes empty and importance defaults
     * to false.
     */
    constructor(parentId: Long, dto: CourierInstructionDto) : this(
        code = dto.code!!,
        parentId = parentId,
        contentHtml = dto.contentHtml ?: "",
        isImportant = dto.isImportant ?: false
    )

}
