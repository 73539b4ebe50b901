/*
 * Turns the paged, updatable NotificationsList into state for the notifications screen. Update and
 * paging listeners are registered on attach and removed on detach. Each event rebuilds the body
 * from the list's current data, and errors also send snackbar effects. The body is either a list
 * grouped by day, with date headers and an optional trailing progress row, or, when there are no
 * items, an error, loading or empty state. The public methods pass back, refresh, paging and URL
 * requests on to the list or the router.
 */
package com.zenberel.delivery.ui.notifications.viewmodel

import com.talledor.base.mvvm.ViewModel
import com.zenberel.delivery.model.Pageable
import com.zenberel.delivery.model.Updatable
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.ui.notifications.viewmodel.NotificationsViewState.NotificationItem
import com.github.terrakok.cicerone.Router
import org.joda.time.LocalDate
import app.res.StringResourceIds
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.formatter.datetime.DateTimeFormat
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.snackbar.SnackbarPlus.Style

class NotificationsViewModel(
    private val list: NotificationsList,
    private val dateTimeFormatter: DateFormatter,
    private val screenFactory: NotificationItemFactory,
    private val router: Router,
    private val strings: Strings
) : ViewModel<NotificationsViewState, NotificationsViewModel.Effect>() {
    sealed interface Effect {
        data class ShowSnackbar(val message: String, val style: Style) : Effect
    }

    /**
     * State is rebuilt when an update starts as well as when it ends, so the body picks up
     * isUpdateInProgress, which drives the refreshing flag and the Loading state.
     */
    private val updateListener = object : Updatable.UpdateListener {
        override fun onUpdateStarted(updatable: Updatable) {
            updateState()
        }

        override fun onUpdated(updatable: Updatable) {
            updateState()
            // After a successful update that leaves unread notifications, the first item is stored
            // as the last read one. If items is empty, the return skips this step.
            if (list.unreadNotificationsCount > 0) {
                val notification = list.items.firstOrNull() ?: return
                list.setLastReadNotification(notification)
            }
        }

        override fun onUpdateError(updatable: Updatable, error: ApiErrorCode) {
            updateState()
            sendEffect(Effect.ShowSnackbar(strings.getString(StringResourceIds.notifications_update_error), Style.ERROR))
        }
    }

    private val pagingListener = object : Pageable.PagingListener {
        override fun onPagingStarted(pageable: Pageable<*>) {
            updateState()
        }

        override fun onPagingError(pageable: Pageable<*>, error: ApiErrorCode) {
            updateState()
            sendEffect(Effect.ShowSnackbar(strings.getString(StringResourceIds.notifications_load_more_error), Style.ERROR))
        }

        override fun onPagingComplete(pageable: Pageable<*>) {
            updateState()
        }
    }

    /**
     * For example, items from day A at 10:00, day A at 09:00 and day B give Header(A),
     * Notification, Notification, Header(B), Notification. A header is added only when the day
     * differs from the previous item's day, so a day that comes back after another day gets a
     * second header.
     */
    private fun buildContent(): NotificationsViewState.Body {
        return if (list.items.isNotEmpty()) {
            val refreshing = list.isUpdateInProgress
            val actualList = buildList<NotificationItem> {
                var lastDate: LocalDate? = null
                for (notification in list.items) {
                    val date = notification.dateTime.toLocalDate()
                    // A date header starts each new day
                    if (lastDate != date) {
                        // The header key uses the dateTime of the first item of that day, and its
                        // "Header@" prefix keeps it separate from the notification keys.
                        add(
                            NotificationItem.Header(
                                "Header@" + notification.dateTime,
                                dateTimeFormatter.formatDateTime(
                                    DateTimeFormat.DATE_SMART,
                                    notification.dateTime
                                )
                            )
                        )
                        lastDate = date
                    }
                    add(
                        NotificationItem.Notification(
                            "Notification@" + notification.messageId,
                            notification.messageId,
                            dateTimeFormatter.formatDateTime(
                                DateTimeFormat.TIME,
                                notification.dateTime
                            ),
                            notification.text
                        )
                    )
                }

                if (list.isPagingInProgress) {
                    add(NotificationItem.Progress)
                }
            }

            NotificationsViewState.Body.Content(refreshing, actualList)
        } else {
            // With no items, a recorded lastError wins over an update in progress, so the retry
            // error still shows while a new update runs.
            when {
                list.lastError != null -> NotificationsViewState.Body.FullScreenError(
                    strings.getString(StringResourceIds.loading_error_text),
                    strings.getString(StringResourceIds.retry_button)
                )

                list.isUpdateInProgress -> NotificationsViewState.Body.Loading
                else -> NotificationsViewState.Body.Empty
            }
        }
    }

    /**
     * Only the body is replaced. The title set in createInitialState carries over through copy.
     */
    private fun updateState() = setState(state.copy(body = buildContent()))

    override fun onAttach() {
        super.onAttach()
        // The listeners are added before update() so that the callbacks of this first update reach
        // the view model.
        list.addOnUpdateListener(updateListener)
        list.addOnPagingListener(pagingListener)
        list.update()
    }

    override fun onDetach() {
        super.onDetach()
        list.removeOnUpdateListener(updateListener)
        list.removeOnPagingListener(pagingListener)
    }

    override fun createInitialState(): NotificationsViewState {
        // The first body is built from whatever the list already holds, before any listener is
        // attached.
        return NotificationsViewState(strings.getString(StringResourceIds.notifications_title), buildContent())
    }

    fun goBack() {
        router.exit()
    }

    fun loadMore() {
        // Paging starts only when the list reports that it can load more.
        if (list.canLoadMore()) list.loadMore()
    }

    fun refresh() = list.update()

    /**
     * The URL is turned into a screen by the factory and pushed onto the router.
     */
    fun openUrl(url: String) = router.navigateTo(screenFactory.create(url))
}
