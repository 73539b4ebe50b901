/*
 * Supplies the details view model for a fragment. It asks ViewModelRegistry for an instance under
 * the fragment's uniqueId and passes a lambda that can build one from the fragment's notification
 * and the injected formatter, args factory, router and strings.
 */
package com.zenberel.delivery.ui.notification_details.viewmodel

import com.zenberel.delivery.ui.notification_details.view.NotificationDetailsFragment

import com.github.terrakok.cicerone.Router

import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.resource.strings.Strings

import viewmodel.ViewModelRegistry

internal class NotificationDetailsPresentationModule : RouterResolver() {

    fun provideViewModel(
        fragment: NotificationDetailsFragment,
        dateTimeFormatter: DateFormatter,
        screenFactory: NotificationDetailsArgsFactory,
        router: Router,
        strings: Strings,
    ): NotificationDetailsViewModel =
        ViewModelRegistry.get(fragment.uniqueId) {
            // fragment.notification() is read inside the lambda, so it is evaluated only when the
            // registry runs the factory.
            NotificationDetailsViewModel(
                notification = fragment.notification(),
                dateTimeFormatter = dateTimeFormatter,
                screenFactory = screenFactory,
                router = router,
                strings = strings
            )
        }
}
