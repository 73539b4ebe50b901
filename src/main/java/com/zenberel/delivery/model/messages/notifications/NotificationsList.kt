package com.zenberel.delivery.model.messages.notifications

import com.zenberel.delivery.model.Pageable
import io.reactivex.schedulers.Schedulers
import ru.mibetec.base.logging.Logger
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException

/**
 * The courier's notifications, newest first, loaded through [NotificationsApi]: an update reloads
 * the first page and replaces the items, each paging call appends the next page until a page comes
 * back empty. Every answer carries the server's unread count.
 */
class NotificationsList(private val api: NotificationsApi) : Pageable<Notification>() {

    @Volatile
    private var loadedItems: List<Notification> = emptyList()

    @Volatile
    private var hasMorePages = false

    private var nextPage = 1

    @Volatile
    var unreadNotificationsCount: Int = 0
        private set

    override fun canLoadMore(): Boolean = hasMorePages

    override fun getItems(): List<Notification> = loadedItems

    override fun performUpdate(): ApiErrorCode? = load(1)

    override fun performPaging(): ApiErrorCode? = load(nextPage)

    override fun getTimeBetweenUpdates(): Long = 0

    /**
     * Marks the given notification and all older ones as read on the server. The unread count
     * drops to zero at once; the server's answer then sets it.
     */
    fun setLastReadNotification(notification: Notification) {
        unreadNotificationsCount = 0
        api.setLastReadMessageId(LastReadMessageRequest(notification.messageId))
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response -> unreadNotificationsCount = response.unreadNotificationsCount ?: 0 },
                { error -> Logger.warn(TAG, "Cannot mark notifications read: $error") }
            )
    }

    private fun load(page: Int): ApiErrorCode? {
        return try {
            val response = api.queryNotifications(page).blockingGet()
            val fetched = response.notifications.orEmpty().mapNotNull { it.toNotification() }
            loadedItems = if (page == 1) fetched else loadedItems + fetched
            hasMorePages = fetched.isNotEmpty()
            nextPage = page + 1
            unreadNotificationsCount = response.unreadNotificationsCount ?: 0
            // Null means success.
            null
        } catch (e: Exception) {
            Logger.warn(TAG, "Cannot load notifications page $page: $e")
            (e as? ApiException ?: e.cause as? ApiException)?.error?.code ?: ApiErrorCode.NETWORK_ERROR
        }
    }

    private companion object {
        const val TAG = "NotificationsList"
    }
}
