/*
 * Builds a DateTimeIntervalPickerPresenter from the picker fragment's default start, default end
 * and result callback, and passes the injected time zone settings, clock, formatter, router and
 * strings through unchanged.
 */
package ru.mibetec.ui.time_interval_picker

import com.github.terrakok.cicerone.Router
import app.clock.Clock
import settings.AppSettings
import java.util.Date
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.resource.strings.Strings

class DateTimeIntervalPickerPresenterFactory : RouterResolver() {
    /**
     * The callback comes from fragment.get2() and is cast to the (start, end) function type that
     * the presenter calls when the user confirms.
     */
    fun createPresenter(
        fragment: DateTimeIntervalPickerFragment,
        timeZoneProvider: AppSettings,
        clock: Clock,
        dateTimeFormatter: DateFormatter,
        router: Router,
        strings: Strings
    ) = DateTimeIntervalPickerPresenter(
        fragment.defaultStart,
        fragment.defaultEnd,
        fragment.get2() as (Date?, Date) -> Unit,
        timeZoneProvider,
        clock,
        dateTimeFormatter,
        router,
        strings
    )
}
