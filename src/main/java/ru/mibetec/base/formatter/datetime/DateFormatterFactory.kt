/*
 * Builds a DateFormatter with a new TimeFormatter that shares its context, language and settings,
 * so both read the same zone. Each call also makes the new formatter the one getInstance returns.
 */
package ru.mibetec.base.formatter.datetime

import android.content.Context
import app.clock.Clock
import settings.AppSettings
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.resource.strings.Strings as StringProvider

class DateFormatterFactory {

    fun create(
        context: Context,
        strings: StringProvider,
        language: Language,
        timeZoneProvider: AppSettings,
        clock: Clock
    ): DateFormatter {
        return DateFormatter(
            context = context,
            strings = strings,
            language = language,
            timeZoneProvider = timeZoneProvider,
            clock = clock,
            innerTimeFormatter = TimeFormatter(
                context = context,
                language = language,
                timeZoneProvider = timeZoneProvider
            )
        )
    }
}
