package com.zenberel.delivery.model.messages.notifications

import org.joda.time.DateTime
import java.io.Serializable

/**
 * One message the server sent to the courier (the notifications list). Serializable: screens and
 * pushes hand it over in an intent extra.
 */
data class Notification(
    val messageId: Long,
    val text: String,
    val dateTime: DateTime,
    val isRead: Boolean = false
) : Serializable
