/*
 * Defines the top_up_success analytics event with the top-up source, the balance and the amount as
 * BigDecimal values.
 */
package ru.mibetec.model.analytics.events

import java.math.BigDecimal
import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

/**
 * The balance property is tagged with the key balance_before, and POSTHOG is paired with
 * courier_topUp_successfully_completed.
 */
class TopUpSuccessEvent(
    @AnalyticsParam("source") val source: TopUpEvents.Source,
    @AnalyticsParam("balance_before") val balance: BigDecimal,
    @AnalyticsParam("amount") val amount: BigDecimal,
) : Event(
    "top_up_success",
    mapOf(AnalyticsSystemType.POSTHOG to "courier_topUp_successfully_completed"),
    systems = listOf(AnalyticsSystemType.FIREBASE, AnalyticsSystemType.POSTHOG),
)
