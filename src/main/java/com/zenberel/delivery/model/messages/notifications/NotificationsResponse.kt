/*
 * Gson-mapped bodies of the notifications endpoints: a response with an optional list and unread
 * count, each entry as a DTO with nullable fields, and the request naming the last read message.
 * toNotification returns null when id, date or text is missing, and treats a missing read flag as
 * unread.
 */
package com.zenberel.delivery.model.messages.notifications

import app.network.BaseResponse
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

class NotificationsResponse : BaseResponse() {

    @SerializedName("notifications")
    val notifications: List<NotificationDto>? = null

    @SerializedName("unread_notifications_count")
    val unreadNotificationsCount: Int? = null
}

/**
 * A notification as the server sends it; one without id, text or date is dropped by [toNotification].
 */
class NotificationDto {

    @SerializedName("message_id")
    val messageId: Long? = null

    @SerializedName("text")
    val text: String? = null

    @SerializedName("created_datetime")
    val createdDatetime: String? = null

    @SerializedName("is_read")
    val isRead: Boolean? = null

    fun toNotification(): Notification? {
        val id = messageId ?: return null
        // DateTime.parse throws on a malformed date string rather than returning null.
        val date = createdDatetime?.let { DateTime.parse(it) } ?: return null
        return Notification(id, text ?: return null, date, isRead ?: false)
    }
}

class LastReadMessageRequest(
    @SerializedName("message_id")
    val messageId: Long
)
