package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

/**
 * The courier has selected a language.
 */
internal class LanguageSelectedEvent(
    @AnalyticsParam("selected_language_code")
    val selectedLanguageCode: String,
) : Event(
    "courier_language_selected",
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.POSTHOG,
    ),
)
