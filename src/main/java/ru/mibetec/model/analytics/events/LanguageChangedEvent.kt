package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

/**
 * The courier has changed the language.
 */
internal class LanguageChangedEvent(
    @AnalyticsParam("old_language_code")
    val oldLanguageCode: String,

    @AnalyticsParam("selected_language_code")
    val selectedLanguageCode: String,
) : Event(
    "courier_language_changed",
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.POSTHOG,
    ),
)
