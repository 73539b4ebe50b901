/*
 * Analytics event for a debt reminder click, sending the source as "source", listed for Firebase
 * and PostHog with an alternative PostHog name.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType.FIREBASE
import ru.mibetec.model.analytics.systems.AnalyticsSystemType.POSTHOG

class DebtReminderClicked(
    @AnalyticsParam("source")
    val source: ProfileEvents.Source
): Event(
    "debt_reminder_clicked",
    alternativeNames = mapOf(
        POSTHOG to "courier_debt_reminder_clicked",
    ),
    systems = listOf(FIREBASE, POSTHOG),
)
