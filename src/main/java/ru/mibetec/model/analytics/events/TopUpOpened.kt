/*
 * Reports that top-up was opened, with its source and the balance as a BigDecimal, to Firebase and
 * PostHog. PostHog is paired with "courier_topUpButton_clicked", a string that names a button
 * click.
 */
package ru.mibetec.model.analytics.events

import java.math.BigDecimal
import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

class TopUpOpened(
    @AnalyticsParam(value = "source") val source: TopUpEvents.Source,
    @AnalyticsParam(value = "balance") val balance: BigDecimal,
) : Event(
    name = "top_up_opened",
    mapOf(AnalyticsSystemType.POSTHOG to "courier_topUpButton_clicked"),
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.POSTHOG
    )
)
