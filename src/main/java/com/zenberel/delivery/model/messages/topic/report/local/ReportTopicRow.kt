package com.zenberel.delivery.model.messages.topic.report.local

import app.report.ReportTopic

/** Topic for report.
 * @param name Topic's name.
 * */
class ReportTopicRow(
    val id: Long,
    val name: String
) {
    /**
     * Throws NullPointerException if the DTO lacks id or name.
     */
    constructor(dto: ReportTopic) : this(
        dto.id!!,
        dto.name!!
    )
}
