/*
 * Immutable state for a notifications screen: a title plus a body that is exactly one of loading,
 * empty, a full-screen error with its button text, or content with a refresh flag and a list of
 * keyed rows.
 */
package com.zenberel.delivery.ui.notifications.viewmodel

data class NotificationsViewState(
    val title: String,
    val body: Body,
) {
    sealed interface Body {
        object Loading : Body

        object Empty : Body

        data class FullScreenError(
            val text: String,
            val button: String,
        ) : Body

        data class Content(
            val isRefreshingList: Boolean,
            val items: List<NotificationItem>,
        ) : Body
    }

    sealed interface NotificationItem {
        /**
         * Every row exposes a key; Header and Notification take theirs from the caller, while
         * Progress fixes it to a constant.
         */
        val key: String

        data class Header(
            override val key: String,
            val title: String,
        ) : NotificationItem

        data class Notification(
            override val key: String,
            val id: Long,
            val time: String,
            val text: String
        ) : NotificationItem

        object Progress : NotificationItem {
            override val key: String = "Progress"
        }
    }
}
