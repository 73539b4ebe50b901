/*
 * Supplies the notifications view model for a fragment, built from the notification list, the date
 * formatter, the item factory, the router and the strings.
 */
package com.zenberel.delivery.ui.notifications.viewmodel

import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.ui.notifications.view.NotificationsFragment
import viewmodel.ViewModelRegistry
import com.github.terrakok.cicerone.Router
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.resource.strings.Strings

class NotificationsPresentationModule : RouterResolver() {
    fun provideViewModel(
        fragment: NotificationsFragment,
        dateTimeFormatter: DateFormatter,
        list: NotificationsList,
        screenFactory: NotificationItemFactory,
        router: Router,
        strings: Strings
    ): NotificationsViewModel = ViewModelRegistry.get(fragment.uniqueId) {
        NotificationsViewModel(list, dateTimeFormatter, screenFactory, router, strings)
    }
}
