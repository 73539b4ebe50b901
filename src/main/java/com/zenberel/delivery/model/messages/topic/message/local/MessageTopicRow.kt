package com.zenberel.delivery.model.messages.topic.message.local

import messagetopics.MessageTopicDto

/** Topic for user message.
 * @param isEnabled Whether topic is enabled.
 * @param name Topic's name.
 * */
class MessageTopicRow(
    val id: Long,
    val isEnabled: Boolean,
    val name: String
) {
    /**
     * Throws NullPointerException if the DTO lacks id, isEnabled or name.
     */
    constructor(dto: MessageTopicDto) : this(
        dto.id!!,
        dto.isEnabled!!,
        dto.name!!
    )
}
