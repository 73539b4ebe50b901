/*
 * Holds the state of the details screen and handles its two user actions. The initial state
 * combines a localized title, the notification's message id, its date-time formatted in
 * DATE_TIME_SMART style, and its raw text; no method here changes the state afterwards. Back
 * leaves the screen through the router, and a link tap opens a new screen.
 */
package com.zenberel.delivery.ui.notification_details.viewmodel

import app.res.StringResourceIds

import com.talledor.base.mvvm.ViewModel
import com.zenberel.delivery.model.messages.notifications.Notification

import com.github.terrakok.cicerone.Router

import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.formatter.datetime.DateTimeFormat
import ru.mibetec.base.resource.strings.Strings

class NotificationDetailsViewModel(
    private val notification: Notification,
    private val dateTimeFormatter: DateFormatter,
    private val screenFactory: NotificationDetailsArgsFactory,
    private val router: Router,
    private val strings: Strings,
) : ViewModel<NotificationDetailsViewState, NotificationDetailsViewModel.Callbacks>() {

    override fun createInitialState(): NotificationDetailsViewState =
        NotificationDetailsViewState(
            title = strings.getString(StringResourceIds.notification_details_title),
            notificationItem = NotificationDetailsViewState.NotificationItem(
                id = notification.messageId,
                time = dateTimeFormatter.formatDateTime(DateTimeFormat.DATE_TIME_SMART, notification.dateTime),
                text = notification.text
            )
        )

    fun onBackPressed() {
        router.exit()
    }

    /**
     * The link is passed unchanged to screenFactory.create, and navigateTo pushes the resulting
     * screen on top of this one, so going back returns here.
     */
    fun onLinkClicked(link: String) {
        router.navigateTo(screenFactory.create(link))
    }

    interface Callbacks
}
