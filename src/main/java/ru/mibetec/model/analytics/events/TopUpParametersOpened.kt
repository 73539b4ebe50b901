/*
 * Reports that the top-up parameters screen was opened, to Firebase and PostHog. Its source and
 * balance fields match the top-up opened event. The PostHog pairing
 * "courier_topUpAmountScreen_opened" calls it an amount screen.
 */
package ru.mibetec.model.analytics.events

import java.math.BigDecimal
import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

class TopUpParametersOpened(
    @AnalyticsParam(value = "source") val source: TopUpEvents.Source,
    @AnalyticsParam(value = "balance") val balance: BigDecimal,
): Event(
    name = "top_up_parameters_opened",
    mapOf(AnalyticsSystemType.POSTHOG to "courier_topUpAmountScreen_opened"),
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.POSTHOG
    )
)
